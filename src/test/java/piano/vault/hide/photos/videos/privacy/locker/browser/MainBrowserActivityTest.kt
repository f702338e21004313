/*
 * Opens the browser on pages that LocalPages serves on localhost and drives it through its views
 * and public activity methods, checking the results in the browser database with browserRows. One
 * test walks through tabs, history and the downloads screen's clear action. The other toggles a
 * bookmark and confirms the exit dialog. The main looper is idled after each step so fragment
 * changes and dialogs settle before they are checked.
 */
package piano.vault.hide.photos.videos.privacy.locker.browser

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.browser.TabsFragment
import app.browser.WebViewFragment
import app.res.ViewIds
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import piano.vault.hide.photos.videos.privacy.locker.browser.activity.DownloadTaskActivity
import piano.vault.hide.photos.videos.privacy.locker.browser.activity.MainBrowserActivity
import webview.BrowserView

/** The private browser's tabs, history, bookmark toggle and exit clean-up, as its views drive them. */
@RunWith(RobolectricTestRunner::class)
class MainBrowserActivityTest {
    /**
     * Each test instance starts its own server on a free port at construction, and each page holds
     * only a title tag.
     */
    private val pages = LocalPages(mapOf("/a.html" to "<title>A</title>".toByteArray(), "/b.html" to "<title>B</title>".toByteArray()))

    @Before
    fun start() = forgetDatabases()

    @After
    fun stop() {
        // The server belongs to this instance, so it is stopped before the databases are dropped.
        pages.stop()
        forgetDatabases()
    }

    /**
     * Idling once lets the tab fragment attach before tabs() looks for it.
     */
    private fun open(url: String) = openBrowser(url).also { shadowOf(Looper.getMainLooper()).idle() }

    private fun MainBrowserActivity.tabs() = supportFragmentManager.fragments.filterIsInstance<WebViewFragment>()
    private fun WebViewFragment.web() = requireView().find<BrowserView>().single()
    /**
     * Idles after the click so any work the click posts to the main thread has run.
     */
    private fun MainBrowserActivity.click(id: Int) {
        findViewById<android.view.View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun tabsLoadPagesAndKeepHistory() {
        val activity = open(pages.url("/a.html"))
        val first = activity.tabs().single()
        val web = first.web()
        // The shadow records the URL handed to the WebView, so this checks that the start address
        // reached the tab.
        assertEquals(pages.url("/a.html"), shadowOf(web).lastLoadedUrl)
        // The WebView reports the page's title: the visit goes into history.
        web.webChromeClient!!.onReceivedTitle(web, "A")
        // The row is read with no idling, so the history write must have finished by the time the
        // callback returns.
        assertEquals(listOf(listOf("A", pages.url("/a.html"))), browserRows("SELECT title, url FROM tbl_history"))

        activity.openNewTab(pages.url("/b.html"), null, false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, activity.tabs().size)
        val second = activity.tabs().last()
        assertTrue(second.isVisible && !first.isVisible)
        // The home title shows the number of open tabs.
        assertEquals("2", activity.findViewById<TextView>(ViewIds.homeTitleText).text.toString())

        // The tabs button lists both tabs; choosing the first shows it again.
        activity.click(ViewIds.forwardButton)
        assertTrue(activity.supportFragmentManager.findFragmentByTag("Tabs") is TabsFragment)
        // Called directly, as choosing the first entry in the tabs list would.
        activity.onTabSelected(first)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(first.isVisible && !second.isVisible)
        // Closing the hidden second tab leaves only the first.
        activity.closeTab(second)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(first), activity.tabs())

        // The downloads screen opens on its history page, where the clear action empties the history.
        val downloads = Robolectric.buildActivity(DownloadTaskActivity::class.java).setup().get()
        downloads.binding.toolbar.menu.performIdentifierAction(ViewIds.actionClear, 0)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, browserRows("SELECT * FROM tbl_history").size)
    }

    @Test
    fun bookmarkToggleAndExitCleanUp() {
        val activity = open(pages.url("/a.html"))
        val web = activity.tabs().single().web()
        web.webChromeClient!!.onReceivedTitle(web, "A")
        // The title is reported first. The first click then adds one bookmark row for the exact
        // URL, and the second click removes it.
        activity.click(ViewIds.details_image_4)
        assertEquals(1, browserRows("SELECT * FROM tbl_bookmark WHERE url=?", pages.url("/a.html")).size)
        activity.click(ViewIds.details_image_4)
        assertEquals(0, browserRows("SELECT * FROM tbl_bookmark WHERE url=?", pages.url("/a.html")).size)

        // This button opens the exit dialog. Confirming it with checkBoxFirst ticked empties the
        // history and finishes the activity.
        activity.click(ViewIds.details_image_8)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<android.widget.CheckBox>(ViewIds.checkBoxFirst)!!.isChecked = true
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, browserRows("SELECT * FROM tbl_history").size)
        assertTrue(activity.isFinishing)
    }
}
