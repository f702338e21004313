/*
 * Hosts a tabbed browser in which each tab is a WebViewFragment in the primary container, and only
 * one tab is shown at a time. Tabs and History overlays go in the secondary container. A
 * FragmentLifecycleCallbacks registration keeps the tab set, the visible tab and the toolbar state
 * in step as tabs are created and destroyed. The toolbar and the bottom-sheet menu route every tap
 * through onControlClick by action id, and the sheet collapses after most actions. The history and
 * bookmark sets live in the companion object, so they are shared across instances in the process;
 * the history dialog, the counters and restoreBackup read and write them, and onDestroy clears
 * them.
 */
package piano.vault.hide.photos.videos.privacy.locker.browser.activity

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.activity.addCallback
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar

import utils.AppUtils
import app.cloud.drive.KeyboardHelper
import app.cloud.drive.StringUtils

import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

import piano.vault.hide.photos.videos.privacy.R
import piano.vault.hide.photos.videos.privacy.locker.browser.database.BrowserDatabase
import piano.vault.hide.photos.videos.privacy.locker.setting.other.MyApplication
import piano.vault.hide.photos.videos.privacy.locker.setting.other.PreferenceStore
import piano.vault.hide.photos.videos.privacy.locker.utils.LeakHelper

import app.vault.ui.BaseActivity
import app.vault.ui.PermissionHelper
import app.vault.ui.ViewListAdapter

import app.binding.CheckboxPairBinding
import app.binding.HomeScreenBinding
import app.binding.ImageListBinding
import app.binding.RadioItemBinding

import app.download.BrowserListener
import app.download.BrowserMode
import app.download.BrowserUtils
import app.download.FragmentSetLiveData
import app.download.TaskListenerAdapter
import app.download.WebHost

import app.browser.SearchFragment
import app.browser.TabsFragment
import app.browser.WebViewFragment

import app.home.shortcut.HomeShortcut
import model.ShortcutBackup
import app.home.shortcut.ShortcutLink

import ads.nativead.NativeAdManager

import app.download.DownloadManager
import downloader.DownloadTask
import jsbridge.JavascriptBridge


import logging.AppLogger

/**
 * Implements WebHost so that tab and overlay fragments can call back into the activity to open,
 * select and close tabs, show or hide overlays, and enter or leave full screen video.
 */
class MainBrowserActivity : BaseActivity(), WebHost {

    /**
     * Created in onCreate from the window's decor view; setFullscreen, enterFullscreen and
     * exitFullscreen all use it to hide or show the system bars.
     */
    private lateinit var windowController: WindowInsetsControllerCompat
    private lateinit var viewBinding: HomeScreenBinding
    /**
     * Assigned only in setupBottomSheet, so that call must run before the back callback or any
     * menu action reads the sheet state.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>
    /**
     * Alias of supportFragmentManager; getFragments reads it, so it has to be set before the first
     * getFragments call in onCreate.
     */
    private lateinit var fragmentManager: FragmentManager
    /**
     * Observable set of the open tab fragments; its size is what the toolbar shows as the tab
     * count.
     */
    private val tabManager = FragmentSetLiveData()

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        viewBinding = HomeScreenBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        fragmentManager = supportFragmentManager
        // After recreation, super.onCreate has already restored the previous WebViewFragments, so
        // they are put into the tab set here before the lifecycle callbacks are registered.
        val fragmentList = getFragments()
        tabManager.addFragments(fragmentList)
        windowController = WindowInsetsControllerCompat(window, window.decorView)
        setupClickListeners()
        BrowserUtils.flushCookies()
        registerFragmentCallbacks()
        setupBottomSheet()
        // Reapplies the full screen choice stored by the fullscreen menu action, so it survives
        // restarts.
        this.setFullscreen(PreferenceStore.getBoolean("screenMode"))
        // With no restored tabs, the first tab opens the intent's URL, or null when there is none;
        // otherwise the toolbar reflects the last restored tab.
        if (fragmentList.isEmpty()) {
            openNewTab(getUrlFromIntent(), null, false)
        } else {
            updateNavigation(fragmentList.last())
        }
        updateCounters()
        DownloadManager.initialize(MyApplication.instance)
        setupDownloadListener()
        // Back presses are handled in priority order: an expanded sheet collapses, then an open
        // Tabs overlay closes, then an open History overlay closes, then the current tab goes
        // back, and only when none of these applies does the exit dialog appear.
        onBackPressedDispatcher.addCallback {
            if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                return@addCallback
            }
            val fragmentByTag = fragmentManager.findFragmentByTag("Tabs")
            val fragmentByTag2 = fragmentManager.findFragmentByTag("History")
            if (fragmentByTag != null) {
                AppUtils.removeFragment(this@MainBrowserActivity, fragmentByTag)
            } else if (fragmentByTag2 != null) {
                AppUtils.removeFragment(this@MainBrowserActivity, fragmentByTag2)
            } else {
                // getCurrentTab opens a blank tab when none is visible, so this never yields null.
                val currentWebView = getCurrentTab()
                if (currentWebView.canGoBack()) {
                    currentWebView.goBackIfPossible()
                } else {
                    this@MainBrowserActivity.showExitDialog()
                }
            }
        }
    }

    override fun onDestroy() {
        // These sets belong to the companion object and would otherwise outlive this activity
        // instance in the process.
        historyEntries.clear()
        bookmarkEntries.clear()
        super.onDestroy()
    }

    /**
     * Each view passes a fixed action id to onControlClick; the action performed is chosen by that
     * id alone.
     */
    private fun setupClickListeners() {
        viewBinding.deleteButton.setOnClickListener { onControlClick(R.id.btnHome) }
        viewBinding.backButton.setOnClickListener { onControlClick(R.id.btnBack) }
        viewBinding.playButton.setOnClickListener { onControlClick(R.id.btnMenu) }
        viewBinding.shareButton.setOnClickListener { onControlClick(R.id.btnForward) }
        viewBinding.forwardButton.setOnClickListener { onControlClick(R.id.btnTabs) }
        with(viewBinding.controlsPanel) {
            text1.setOnClickListener { onControlClick(R.id.btnPhotos) }
            text2.setOnClickListener { onControlClick(R.id.btnVideos) }
            image1.setOnClickListener { onControlClick(R.id.btnHistory) }
            image2.setOnClickListener { onControlClick(R.id.btnDownloads) }
            image3.setOnClickListener { onControlClick(R.id.btnDownload) }
            image4.setOnClickListener { onControlClick(R.id.btnBookmark) }
            image5.setOnClickListener { onControlClick(R.id.btnIncognito) }
            image6.setOnClickListener { onControlClick(R.id.btnDesktopMode) }
            image7.setOnClickListener { onControlClick(R.id.btnShare) }
            image8.setOnClickListener { onControlClick(R.id.btnExit) }
            image9.setOnClickListener { onControlClick(R.id.btnFullscreen) }
            image10.setOnClickListener { onControlClick(R.id.btnAdBlock) }
            // The ad block icon reflects the stored preference, which defaults to on when it was
            // never written.
            image10.setImageResource(
                if (PreferenceStore.getBoolean("isAdBlockOn", true)) R.drawable.ic_adblock_on else R.drawable.ic_adblock_off
            )
        }
    }

    // Handles the toolbar and bottom-sheet menu actions by the action id each view's listener passes
    private fun onControlClick(id: Int) {
        when (id) {
            R.id.btnHome -> getCurrentTab().goHome()
            R.id.btnBack -> getCurrentTab().goBackIfPossible()
            R.id.btnForward -> getCurrentTab().goForward()
            R.id.btnMenu -> {
                val fragment = fragmentManager.findFragmentByTag("Tabs")
                if (fragment != null) {
                    AppUtils.removeFragment(this, fragment)
                }
                // Closes any open Tabs overlay first, then flips the sheet between expanded and
                // collapsed.
                if (bottomSheetBehavior.state != BottomSheetBehavior.STATE_EXPANDED) {
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                } else {
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                }
            }
            // Toggles the Tabs overlay: it closes the overlay if one is found by tag and otherwise
            // adds a new TabsFragment under that same tag.
            R.id.btnTabs -> {
                val fragment = fragmentManager.findFragmentByTag("Tabs")
                if (fragment != null) {
                    AppUtils.removeFragment(this, fragment)
                } else {
                    AppUtils.addFragment(this, R.id.secondaryFragment, TabsFragment(), "Tabs")
                }
            }
            R.id.btnPhotos -> startActivity(Intent(this, DownloadPhotosActivity::class.java))
            R.id.btnVideos -> showHistoryDialog()
            R.id.btnHistory -> showHistory(null)
            R.id.btnDownloads -> startActivity(Intent(this, DownloadTaskActivity::class.java))
            R.id.btnBookmark -> bookmarkCurrentPage()
            R.id.btnIncognito -> toggleIncognitoMode()
            // A blank URL, such as on the home page, shows a toast instead of opening a share
            // sheet.
            R.id.btnShare -> {
                val url = getCurrentTab().getPageState().url
                if (TextUtils.isEmpty(url)) {
                    AppUtils.showShortToast(this, R.string.empty_url_message)
                } else {
                    BrowserUtils.shareText(this, url)
                }
            }
            // Desktop mode is a per-tab flag; the new value is the inverse of the current tab's
            // value, and the toast reports the result.
            R.id.btnDesktopMode -> {
                val currentTab = getCurrentTab()
                val mode = BrowserMode.DESKTOP_MODE
                val enabled = !currentTab.isModeEnabled(mode)
                currentTab.setModeEnabled(mode, enabled)
                AppUtils.showShortToast(this, if (enabled) R.string.desktop_mode_on else R.string.desktop_mode_off)
            }
            R.id.btnExit -> showExitDialog()
            // Applies the inverted value first and then stores it, so that onCreate restores the
            // same state next time.
            R.id.btnFullscreen -> {
                val fullscreen = PreferenceStore.getBoolean("screenMode")
                setFullscreen(!fullscreen)
                PreferenceStore.putBoolean("screenMode", !fullscreen)
            }
            R.id.btnDownload -> downloadCurrentPage()
            R.id.btnAdBlock -> startActivity(Intent(this, AdBlockActivity::class.java))
        }
        // Every action except the menu toggle collapses the sheet afterwards; the menu branch
        // manages the sheet state itself.
        if (id != R.id.btnMenu) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    /**
     * Resolves the "url" extra in three steps: a null or empty extra gives null; a valid URL is
     * returned as is; otherwise BrowserUtils.extractValidUrl is tried, and if that result is still
     * not a valid URL the raw text becomes a search URL. For example, text that URLUtil rejects
     * and from which no URL can be extracted is turned into a search query.
     */
    private fun getUrlFromIntent(): String? {
        val url = intent.getStringExtra("url")
        if (StringUtils.isNullOrEmpty(url)) {
            return null
        }
        if (URLUtil.isValidUrl(url)) {
            return url
        }
        val validUrl = BrowserUtils.extractValidUrl(url)
        return if (URLUtil.isValidUrl(validUrl)) validUrl else BrowserUtils.buildSearchUrl(url)
    }

    /**
     * Returns the WebViewFragments in the FragmentManager's list order; callers treat the last
     * entry as the newest tab. Any exception is logged, and whatever was collected up to that
     * point is returned, which may be an empty list.
     */
    private fun getFragments(): ArrayList<WebViewFragment> {
        val list = ArrayList<WebViewFragment>()
        try {
            val fragments: MutableList<Fragment> = fragmentManager.fragments
            for (fragment in fragments) {
                if (fragment is WebViewFragment) {
                    list.add(fragment)
                }
            }
        } catch (e: Exception) {
            AppLogger.d(e, "Fragment list error")
        }
        return list
    }

    /**
     * Returns the first visible tab. If no tab is visible, it opens a blank tab and returns the
     * last fragment in the list.
     */
    override fun getCurrentTab(): BrowserListener {
        getFragments().forEach { fragment ->
            if (fragment.isVisible) {
                return fragment
            }
        }
        openNewTab(null, null, false)
        return getFragments().last()
    }

    private fun setupBottomSheet() {
        // The behavior is attached to the controls panel root, so expanding the sheet reveals the
        // menu buttons wired up in setupClickListeners.
        bottomSheetBehavior = BottomSheetBehavior.from(viewBinding.controlsPanel.root)
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(view: View, slideOffset: Float) {
                // Between collapsed and expanded, slideOffset runs from 0 to 1, so the footer goes
                // from fully transparent to fully opaque as the sheet opens.
                viewBinding.footerFrame.alpha = slideOffset
            }

            override fun onStateChanged(view: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    val rootView = viewBinding.root
                    KeyboardHelper.hideKeyboard(this@MainBrowserActivity, rootView)
                    viewBinding.playButton.setImageResource(R.drawable.ic_menu_close)
                    // While the sheet is expanded, a tap on the footer collapses it.
                    viewBinding.footerFrame.setOnClickListener(createSheetClickListener())
                }
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    viewBinding.playButton.setImageResource(R.drawable.ic_menu_open)
                    viewBinding.footerFrame.setOnClickListener(null)
                    // Clearing the listener does not reset clickability, because
                    // setOnClickListener had made the view clickable; setting it false lets
                    // touches pass through the collapsed footer again.
                    viewBinding.footerFrame.isClickable = false
                }
            }
        })
    }

    private fun createSheetClickListener(): View.OnClickListener =
        View.OnClickListener { view -> onSheetCollapseClick(view) }

    private fun onSheetCollapseClick(view: View) {
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    /**
     * Listens on the shared DownloadManager. Only updates whose status equals -3 show a snackbar,
     * and that snackbar's action opens the download list. DownloadManager.clear is scheduled for
     * this activity's destruction.
     */
    private fun setupDownloadListener() {
        DownloadManager.addListener(object : TaskListenerAdapter() {
            override fun onTaskUpdated(task: DownloadTask) {
                if (task.status != -3L) {
                    return
                }
                val snackbar = Snackbar.make(
                    viewBinding.contentLayout,
                    R.string.browser_download_completed,
                    Snackbar.LENGTH_LONG,
                )
                snackbar.setAction(R.string.browser_open) { view ->
                    val intent = Intent(
                        this@MainBrowserActivity,
                        DownloadTaskActivity::class.java
                    )
                    startActivity(intent)
                }
                snackbar.show()
            }
        })
        LeakHelper.doOnDestroy(this) { DownloadManager.clear() }
    }

    /**
     * Keeps tab state consistent from the FragmentManager's own events rather than from the places
     * that add or remove tabs.
     */
    private fun registerFragmentCallbacks() {
        val fragmentCallback = object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentDestroyed(fm: FragmentManager, fragment: Fragment) {
                if (fragment is WebViewFragment) {
                    // During activity teardown every fragment is destroyed; this check stops the
                    // code from reopening tabs or touching the UI while the activity is finishing.
                    if (!LeakHelper.isDestroyed(this@MainBrowserActivity)) {
                        val fragmentList = getFragments()
                        // Ensures at least one tab exists: closing the only tab opens a blank one,
                        // and otherwise the last remaining tab is shown.
                        if (fragmentList.isEmpty()) {
                            this@MainBrowserActivity.openNewTab(null, null, false)
                        } else {
                            val lastFragment = fragmentList.last()
                            AppUtils.showFragment(fragmentManager, lastFragment)
                            this@MainBrowserActivity.updateNavigation(lastFragment)
                        }
                        tabManager.removeFragment(fragment)
                    }
                }
            }

            override fun onFragmentViewCreated(fm: FragmentManager, fragment: Fragment, view: View, bundle: Bundle?) {
                if (fragment is WebViewFragment) {
                    if (!LeakHelper.isDestroyed(this@MainBrowserActivity)) {
                        // A tab becomes the only visible one as soon as its view exists, which is
                        // how a newly opened tab takes focus.
                        for (otherFragment in getFragments()) {
                            if (otherFragment !== fragment) {
                                AppUtils.hideFragment(fragmentManager, otherFragment)
                            }
                        }
                        tabManager.addFragment(fragment)
                        this@MainBrowserActivity.updateNavigation(fragment)
                    }
                }
            }
        }
        // false limits the callbacks to this manager's direct fragments, not fragments nested
        // inside the tabs.
        fragmentManager.registerFragmentLifecycleCallbacks(fragmentCallback, false)
        // Shows the tab count in the toolbar, for example "3" while three tab fragments are in the
        // set.
        tabManager.observe(this) { list ->
            viewBinding.titleText.text = list.size.toString()
        }
        // Unregistered on destroy so the callback object does not outlive the activity.
        LeakHelper.doOnDestroy(this) { fragmentManager.unregisterFragmentLifecycleCallbacks(fragmentCallback) }
    }

    /**
     * Builds a single-choice list from a snapshot of historyEntries. selectedIndex starts at 0, so
     * the first row is preselected. The positive button opens the selected entry's URL in
     * BrowserPlayVideoActivity when the list is not empty; with an empty list it just closes the
     * dialog.
     */
    private fun showHistoryDialog() {
        val historyList = ArrayList(historyEntries)
        val dialogBinding = ImageListBinding.inflate(layoutInflater)
        val hasHistory = historyList.isNotEmpty()
        val adapter = AtomicReference<ViewListAdapter<ShortcutLink>>()
        // The empty-state text and the clear-all image are shown in opposite cases: the text when
        // there is no history, the image when there is some.
        dialogBinding.titleText.visibility = if (hasHistory) View.GONE else View.VISIBLE
        dialogBinding.imageView.visibility = if (hasHistory) View.VISIBLE else View.GONE
        val selectedIndex = AtomicInteger()
        val viewListAdapter = ViewListAdapter.create<ShortcutLink>(this, R.layout.radio_item) { item, holder ->
            val radioBinding = RadioItemBinding.bind(holder.itemView)
            radioBinding.firstText.text = item.name
            radioBinding.secondText.text = item.url
            // The old listener is removed before setting isChecked, so that binding a recycled row
            // does not fire a previous row's listener.
            radioBinding.radioButton.setOnCheckedChangeListener(null)
            radioBinding.radioButton.isChecked = selectedIndex.get() == holder.absoluteAdapterPosition
            radioBinding.radioButton.setOnCheckedChangeListener { _, checked ->
                if (!checked) return@setOnCheckedChangeListener
                // Swaps in the new index and rebinds the previously checked row so its radio
                // clears. For example, checking row 2 while row 0 was selected stores 2 and
                // rebinds row 0 as unchecked.
                val previous = selectedIndex.getAndSet(holder.absoluteAdapterPosition)
                adapter.get().notifyItemChanged(previous)
            }
            radioBinding.root.setOnClickListener { radioBinding.radioButton.setChecked(true) }
        }
        adapter.set(viewListAdapter)
        dialogBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        dialogBinding.recyclerView.adapter = viewListAdapter
        viewListAdapter.submitList(historyList)
        val builder = MaterialAlertDialogBuilder(this)
            .setView(dialogBinding.root)
            .setPositiveButton(
                if (hasHistory) R.string.rd_time_clear_button else R.string.browser_okay,
                if (hasHistory) DialogInterface.OnClickListener { _, _ ->
                    val selected = historyList[selectedIndex.get()]
                    val intent = Intent(
                        this@MainBrowserActivity,
                        BrowserPlayVideoActivity::class.java
                    )
                    intent.putExtra("url", selected.url)
                    startActivity(intent)
                } else null
            )
        if (hasHistory) {
            // Delete and cancel buttons exist only when there is history. Delete asks for storage
            // permission through PermissionHelper and passes deleteHistoryItem for the selected
            // entry as the callback.
            builder.setNegativeButton(R.string.browser_delete) { _, _ ->
                val entry = historyList[selectedIndex.get()]
                val storagePermission = PermissionHelper.storagePermission
                PermissionHelper.requestFromActivity(
                    this@MainBrowserActivity,
                    { this@MainBrowserActivity.deleteHistoryItem(entry) },
                    null, storagePermission,
                )
            }.setNeutralButton(R.string.dialog_cancel, null)
        }
        val dialog = builder.show()
        // Ties the dialog to this activity's lifecycle through LeakHelper; the same call is made
        // for every dialog this activity shows.
        LeakHelper.bindDialogToLifecycle(this, dialog)
        // Clear-all asks for confirmation. It then empties the shared set, refreshes the counters,
        // shows the empty state and dismisses the history dialog; the snapshot list backing the
        // dialog is not touched.
        dialogBinding.imageView.setOnClickListener { view ->
            val confirmDialog = MaterialAlertDialogBuilder(this)
                .setMessage(R.string.clear_all_confirm)
                .setPositiveButton(R.string.dialog_yes) { _, _ ->
                    historyEntries.clear()
                    updateCounters()
                    viewListAdapter.submitList(ArrayList<ShortcutLink>())
                    dialogBinding.titleText.visibility = View.VISIBLE
                    dialog.dismiss()
                }
                .setNegativeButton(R.string.dialog_cancel, null)
                .show()
            LeakHelper.bindDialogToLifecycle(this, confirmDialog)
        }
    }

    /**
     * Reached from the history dialog's delete button through
     * PermissionHelper.requestFromActivity. It hands the entry to BrowserUtils.saveDownloadedIcon
     * and then shows a toast.
     */
    private fun deleteHistoryItem(entry: ShortcutLink) {
        BrowserUtils.saveDownloadedIcon(entry)
        AppUtils.showShortToast(this, R.string.pdf_deleted_message)
    }

    /**
     * Disabled buttons are drawn at half opacity. For example, a tab with no back history gets a
     * disabled back button at alpha 0.5, and a tab at home disables the home action.
     */
    override fun updateNavigation(fragment: WebViewFragment) {
        val canGoBack = fragment.canGoBack()
        viewBinding.backButton.isEnabled = canGoBack
        viewBinding.backButton.alpha = if (canGoBack) 1.0f else 0.5f
        val canGoForward = fragment.canGoForward()
        viewBinding.shareButton.isEnabled = canGoForward
        viewBinding.shareButton.alpha = if (canGoForward) 1.0f else 0.5f
        val isAtHome = fragment.isAtHome()
        viewBinding.deleteButton.isEnabled = !isAtHome
        viewBinding.deleteButton.alpha = if (isAtHome) 0.5f else 1.0f
        val isHomeMode = fragment.isModeEnabled(BrowserMode.INCOGNITO_MODE)
        val isIncognito = fragment.isModeEnabled(BrowserMode.INCOGNITO_MODE)
        viewBinding.controlsPanel.image5.setImageResource(
            if (isHomeMode) R.drawable.ic_incognito_on else R.drawable.ic_incognito_off
        )
        viewBinding.controlsPanel.image5.setImageResource(
            if (isIncognito) R.drawable.ic_incognito_active else R.drawable.ic_incognito_inactive
        )
        updateBookmarkIcon(fragment)
    }

    /**
     * The overlay is tagged "History", which is how the back callback and hideHistory find it
     * again.
     */
    override fun showHistory(url: String?) {
        val searchFragment = SearchFragment.newInstance(url)
        AppUtils.addFragment(this, R.id.secondaryFragment, searchFragment, "History")
    }

    override fun hideHistory() {
        val fragment = fragmentManager.findFragmentByTag("History")
        if (fragment != null) {
            AppUtils.removeFragment(this, fragment)
        }
    }

    override fun hideTabs() {
        val fragment = fragmentManager.findFragmentByTag("Tabs")
        if (fragment != null) {
            AppUtils.removeFragment(this, fragment)
        }
    }

    /**
     * Once the fragment is destroyed, onFragmentDestroyed picks the next visible tab or opens a
     * new one.
     */
    override fun closeTab(fragment: WebViewFragment) {
        AppUtils.removeFragment(this, fragment)
    }

    /**
     * Shows the chosen tab before hiding the others, so one tab is always visible while the
     * transactions run.
     */
    override fun onTabSelected(fragment: WebViewFragment) {
        val fragmentList = getFragments()
        AppUtils.showFragment(fragmentManager, fragment)
        for (otherFragment in fragmentList) {
            if (otherFragment !== fragment) {
                AppUtils.hideFragment(fragmentManager, otherFragment)
            }
        }
        updateNavigation(fragment)
    }

    override fun openNewTab(url: String?, title: String?, incognito: Boolean) {
        val newTabFragment = WebViewFragment.newInstance(url, title, incognito)
        // Tabs are added without a tag and are found by type through getFragments;
        // onFragmentViewCreated then makes the new tab the visible one.
        AppUtils.addFragment(this, R.id.primaryFragment, newTabFragment, null)
    }

    override fun openUrlWithTitle(url: String?, title: String?) {
        getCurrentTab().loadUrlWithTitle(url, title)
    }

    /**
     * Merges the backup into the shared sets; the sets drop entries equal to ones already present,
     * and null lists are skipped.
     */
    override fun restoreBackup(zip: ShortcutBackup) {
        val bookmarks = zip.bookmarks
        if (bookmarks != null) {
            bookmarkEntries.addAll(bookmarks)
        }
        val history = zip.history
        if (history != null) {
            historyEntries.addAll(history)
        }
        updateCounters()
    }

    override fun getTabManager(): FragmentSetLiveData {
        return this.tabManager
    }

    /**
     * Toggles a bookmark for the current page. An already bookmarked URL is deleted. A new
     * bookmark requires both title and URL and stores the default icon's resource name plus the
     * path of the page's icon file. An empty URL skips all of this, but the icon is still
     * refreshed.
     */
    private fun bookmarkCurrentPage() {
        val currentTab = getCurrentTab()
        val pageState = currentTab.getPageState()
        val url = pageState.url
        if (!TextUtils.isEmpty(url)) {
            val dao = BrowserDatabase.Companion.getBrowserDao()
            if (dao.isBookmarked(url)) {
                dao.deleteBookmarkByUrl(url)
                AppUtils.showShortToast(this, R.string.history_delete_message)
            } else if (pageState.title == null || pageState.url == null) {
                AppUtils.showShortToast(this, R.string.arch_failed)
            } else {
                val iconResourceName = AppUtils.getResourceName(this, R.drawable.ic_bookmark_default)
                val iconPath = BrowserUtils.getIconFile(this, pageState.fileName).path
                dao.insertBookmark(HomeShortcut(pageState.title!!, pageState.url!!, iconResourceName, iconPath, null))
                AppUtils.showShortToast(this, R.string.dialog_delete_message)
            }
        }
        updateBookmarkIcon(currentTab)
    }

    /**
     * Without storage permission, it requests the permission and passes itself as the callback, so
     * the check runs again with the permission in place. With permission, a page with no URL gets
     * a toast instead of a download.
     */
    private fun downloadCurrentPage() {
        if (PermissionHelper.hasPermissions(PermissionHelper.storagePermission)) {
            val currentTab = getCurrentTab()
            if (StringUtils.isNotEmpty(currentTab.getPageState().url)) {
                currentTab.startDownload()
            } else {
                AppUtils.showShortToast(this, R.string.download_not_supported)
            }
        } else {
            PermissionHelper.requestFromActivity(
                this,
                { this@MainBrowserActivity.downloadCurrentPage() },
                null, PermissionHelper.storagePermission,
            )
        }
    }

    /**
     * Flips the incognito flag on the current tab only and confirms the new state with a toast.
     */
    private fun toggleIncognitoMode() {
        val currentTab = getCurrentTab()
        val isIncognito = currentTab.isModeEnabled(BrowserMode.INCOGNITO_MODE)
        val newIncognito = !isIncognito
        currentTab.setModeEnabled(BrowserMode.INCOGNITO_MODE, newIncognito)
        AppUtils.showShortToastText(
            this,
            getString(if (newIncognito) R.string.incognito_mode_activated else R.string.incognito_mode_deactivated),
        )
    }

    /**
     * The home page can never show as bookmarked and disables the bookmark button. The
     * short-circuit skips the DAO lookup for it.
     */
    private fun updateBookmarkIcon(fragment: BrowserListener) {
        val url = fragment.getPageState().url
        val isHomePage = fragment.isAtHome()
        val isBookmarked = !isHomePage && BrowserDatabase.Companion.getBrowserDao().isBookmarked(url)
        viewBinding.controlsPanel.image4.setImageResource(
            if (isBookmarked) R.drawable.ic_bookmark_added else R.drawable.ic_bookmark_add
        )
        viewBinding.controlsPanel.image4.isEnabled = !isHomePage
    }

    /**
     * The formatted counters show the bookmark count on text1 and the history count on text2, both
     * read from the companion sets.
     */
    private fun updateCounters() {
        viewBinding.controlsPanel.text1.text =
            getString(R.string.app_settings_2x, bookmarkEntries.size)
        viewBinding.controlsPanel.text2.text =
            getString(R.string.browser_annotation_body, historyEntries.size)
    }

    /**
     * Expects the custom view to be a FrameLayout; the cast throws for any other view type. The
     * view fills bottomLayout, the system bars are hidden, the screen stays on, and the
     * orientation request is set to -1.
     */
    override fun enterFullscreen(view: View, callback: WebChromeClient.CustomViewCallback) {
        val frameLayout = view as FrameLayout
        viewBinding.bottomLayout.visibility = View.VISIBLE
        viewBinding.bottomLayout.isEnabled = true
        viewBinding.bottomLayout.addView(frameLayout, RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
        WindowCompat.setDecorFitsSystemWindows(window, false)
        windowController.hide(WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.navigationBars())
        viewBinding.root.keepScreenOn = true
        setRequestedOrientation(-1)
    }

    /**
     * Reverses enterFullscreen: it drops the custom view, shows the bars again, clears
     * keep-screen-on and sets the orientation request to 1.
     */
    override fun exitFullscreen() {
        viewBinding.bottomLayout.visibility = View.INVISIBLE
        viewBinding.bottomLayout.isEnabled = false
        viewBinding.bottomLayout.removeAllViews()
        WindowCompat.setDecorFitsSystemWindows(window, true)
        windowController.show(WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.navigationBars())
        viewBinding.root.keepScreenOn = false
        setRequestedOrientation(1)
    }

    /**
     * Also swaps the menu's full screen icon, so the button shows the action that would undo the
     * current state.
     */
    private fun setFullscreen(fullscreen: Boolean) {
        if (fullscreen) {
            WindowCompat.setDecorFitsSystemWindows(window, false)
            windowController.hide(WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.navigationBars())
            viewBinding.controlsPanel.image9.setImageResource(R.drawable.ic_fullscreen_exit)
        } else {
            WindowCompat.setDecorFitsSystemWindows(window, true)
            windowController.show(WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.navigationBars())
            viewBinding.controlsPanel.image9.setImageResource(R.drawable.ic_fullscreen)
        }
    }

    /**
     * The positive button clears history and cookies according to the two checkboxes and then
     * finishes the activity. The negative button only asks NativeAdManager to show an interstitial
     * under the given placement name, and the activity stays open.
     */
    override fun showExitDialog() {
        val checkBoxBinding = CheckboxPairBinding.inflate(layoutInflater)
        val dialog = MaterialAlertDialogBuilder(this)
            .setTitle(R.string.browser_cleanup)
            .setMessage(R.string.app_filter_subtitle)
            .setView(checkBoxBinding.rootView)
            .setPositiveButton(R.string.rd_fail_retry) { _, _ ->
                if (checkBoxBinding.firstCheckBox.isChecked) {
                    BrowserDatabase.Companion.getBrowserDao().deleteAllHistory()
                }
                if (checkBoxBinding.secondCheckBox.isChecked) {
                    BrowserUtils.clearCookies()
                }
                finish()
            }.setNegativeButton(R.string.delete_file) { _, _ ->
                NativeAdManager.instance.showInterstitial(
                    this,
                    "browserExitDialogNoClick",
                )
            }.show()
        LeakHelper.bindDialogToLifecycle(this, dialog)
    }

    companion object {
        /**
         * Process-wide sets shared by every instance of this activity; onDestroy empties both.
         */
        private val historyEntries = HashSet<ShortcutLink>()
        private val bookmarkEntries = HashSet<ShortcutLink>()

        /**
         * Returns the live set itself, so callers' changes affect the counters and the history
         * dialog.
         */
        fun getBookmarks(): HashSet<ShortcutLink> = bookmarkEntries

        /** The image links that the current page's AndroidJs bridge collected. */
        fun imageLinks(): List<String> = ArrayList(JavascriptBridge.imageLinks)
    }
}
