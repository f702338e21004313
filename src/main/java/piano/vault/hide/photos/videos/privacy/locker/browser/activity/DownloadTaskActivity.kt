/*
 * Shows browser history and downloads as two swipeable tabs under a toolbar, with a native ad
 * loaded into the layout's container. Page 0 is the history fragment and page 1 the downloads
 * fragment, and a tab mediator labels each tab by its position. The toolbar's clear action opens a
 * confirmation dialog whose positive button deletes all history rows through the browser DAO. A
 * page-change callback holds the clear menu item and toggles its visibility as pages change.
 */
package piano.vault.hide.photos.videos.privacy.locker.browser.activity

import android.content.DialogInterface
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import ads.nativead.NativeAdManager
import app.vault.ui.BaseActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.binding.TabsBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AppDialogBuilder
import app.browser.BrowserHistoryFragment
import app.browser.DownloadsFragment
import piano.vault.hide.photos.videos.privacy.locker.browser.database.BrowserDatabase
import app.res.ResourceIdsTertiary
import app.res.ViewIds

class DownloadTaskActivity : BaseActivity() {

    /**
     * Assigned in onCreate before any other use, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: TabsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TabsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The string is the placement key the ad manager receives for this screen.
        NativeAdManager.loadNative(this, binding.container, "downloadTask")
        binding.toolbar.setNavigationOnClickListener { navigateBack(this,it) }
        binding.toolbar.setOnMenuItemClickListener { handleMenuItem(this,it) }
        // Must follow setContentView, because it reads the binding's pager, tabs and toolbar menu.
        setupViewPager()
    }

    fun setupViewPager() {

        binding.pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = 2
            override fun createFragment(position: Int): Fragment {
                // Any position other than 0 yields downloads, which with a count of 2 means only
                // position 1.
                return if (position == 0) BrowserHistoryFragment() else DownloadsFragment()
            }
        }

        // Calling attach links the tabs to the pager, and setTabTitle then names each tab from its
        // position.
        TabLayoutMediator(binding.tabs, binding.pager) { tab, position ->
            setTabTitle(tab, position)
        }.attach()

        // the clear action is only shown on the first page
        val clearItem = binding.toolbar.menu.findItem(ViewIds.actionClear)
        binding.pager.registerOnPageChangeCallback(TabPageChangeListener(clearItem))
    }

    private fun setTabTitle(tab: TabLayout.Tab, position: Int) {
        tab.setText(if (position == 0) ResourceIdsTertiary.historyTab else ResourceIdsTertiary.downloadsTab)
    }
    private fun navigateBack(activity: DownloadTaskActivity, it: View) = activity.onBackPressedDispatcher.onBackPressed()

    private fun handleMenuItem(activity: DownloadTaskActivity, it: MenuItem): Boolean {
        if (it.itemId == ViewIds.actionClear) activity.showClearDialog()
        // Returns false for every item, so the click is never reported as consumed.
        return false
    }

    fun showClearDialog() {
        AppDialogBuilder(this).setTitle(ResourceIdsTertiary.clearTitle).setMessage(ResourceIdsTertiary.clearMessage)
            .setPositiveButton(ResourceIdsTertiary.confirm, ::confirmClearData)
            .setNegativeButton(ResourceIdsTertiary.cancel, null).show()
    }

    /**
     * Ignores both dialog arguments and only deletes history. It runs on the calling thread, which
     * the database permits through allowMainThreadQueries.
     */
    private fun confirmClearData(di: DialogInterface, i: Int) = BrowserDatabase.getBrowserDao().deleteAllHistory()

    private class TabPageChangeListener(private val item: MenuItem) : ViewPager2.OnPageChangeCallback() {
        // For example, swiping to page 1 sets the item hidden, and returning to 0 shows it again.
        override fun onPageSelected(i: Int) { item.isVisible = (i == 0) }
    }
}
