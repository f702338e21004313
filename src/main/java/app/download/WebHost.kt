package app.download

import android.view.View
import android.webkit.WebChromeClient
import androidx.lifecycle.LiveData
import app.browser.WebViewFragment
import model.ShortcutBackup

/**
 * The browser activity as its fragments (tabs, tab list, search) call it. MainBrowserActivity
 * implements it; the default members are the names the fragments call for the activity's own.
 */
interface WebHost {
    fun getCurrentTab(): BrowserListener
    fun updateNavigation(fragment: WebViewFragment)
    fun showHistory(url: String?)
    fun hideHistory()
    fun hideTabs()
    fun closeTab(fragment: WebViewFragment)
    fun onTabSelected(fragment: WebViewFragment)
    fun openNewTab(url: String?, title: String?, incognito: Boolean)
    fun openUrlWithTitle(url: String?, title: String?)
    fun getTabManager(): FragmentSetLiveData
    fun enterFullscreen(view: View, callback: WebChromeClient.CustomViewCallback)
    fun exitFullscreen()
    fun showExitDialog()
    fun restoreBackup(zip: ShortcutBackup)

    fun notifyPageChanged(fragment: WebViewFragment) = updateNavigation(fragment)
    fun showAddressBar(url: String?) = showHistory(url)
    fun closeSearch() = hideHistory()
    fun loadUrl(url: String?, title: String?) = openUrlWithTitle(url, title)
    fun openUrl(url: String?, title: String?, incognito: Boolean) = openNewTab(url, title, incognito)
    /** The tab toolbar's navigation icon closes the tab list over the page. */
    fun onToolbarNavigationClick() = hideTabs()
    fun showHomePage() = hideTabs()
    fun showTab(fragment: WebViewFragment) = onTabSelected(fragment)
    fun removeTab(fragment: WebViewFragment) = closeTab(fragment)
    fun onBookmarkChanged(event: ShortcutBackup) = restoreBackup(event)
    val tabs: LiveData<MutableSet<WebViewFragment>> get() = getTabManager()
}
