/*
 * Shows vault files full-screen in a ViewPager2. The list comes from the selection observed on
 * FileSelectionViewModel and is fed to MediaAdapter, and each page change updates the toolbar
 * title, the sync menu items and the view model's "fileId" entry. Swipe progress reported by the
 * adapter fades the toolbar and blends the status bar toward transparent. Toolbar actions call
 * dialogs or the file DAO for the current item, and a coroutine slideshow advances pages on a
 * timer. finishFlag is shared by the selection observer, onStatusChanged and the move action, so
 * the activity finishes only when the flag was already set by an earlier signal.
 */
package piano.vault.hide.photos.videos.privacy.locker.activity

import android.animation.ArgbEvaluator
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.binding.ToolbarPagerBinding
import utils.AppUtils
import app.cloud.drive.InputLayoutUtil
import app.cloud.drive.ThemeHelper
import app.dialogs.LoaderDialogs
import app.file.db.FileInfo
import app.file.db.FolderCover
import app.files.viewmodel.FileSelectionViewModel
import app.delete2.BackupHost
import app.delete2.DeleteDialogs
import app.delete2.FileOpener
import app.delete2.TransferStatus
import app.gallery.MediaAdapter
import app.res.AnimRes as AnimResIds
import app.res.ResourceIdsQuaternary
import app.res.ResourceIdsTertiary
import app.res.ViewIds
import app.vault.ui.BaseActivity
import ads.nativead.NativeAdManager
import export.ExportProgressDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import operation.OperationType
import swipe.SwipeUiHelper
import piano.vault.hide.photos.videos.privacy.locker.safeDatabase.FileDatabase
import piano.vault.hide.photos.videos.privacy.locker.setting.other.PreferenceStore
import java.util.Random
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.max

/**
 * Also acts as the BackupHost passed to the dialog helpers, receiving their operation status
 * through onStatusChanged.
 */
class ImageViewerActivity : BaseActivity(), Toolbar.OnMenuItemClickListener, BackupHost {
    private lateinit var binding: ToolbarPagerBinding
    private lateinit var adapter: MediaAdapter
    private lateinit var uiHelper: SwipeUiHelper
    /**
     * Set to false whenever a non-empty list arrives, set to true by the move action, and tested
     * with getAndSet(true) by the empty-list branch and by onStatusChanged.
     */
    private val finishFlag = AtomicBoolean()
    /**
     * Read from the launching intent. It chooses which toolbar actions are shown and what the
     * delete action passes on.
     */
    private var isFromRecycleBin = false
    /**
     * Slideshow ticks only change the page while this is true.
     */
    private var isWindowFocused = false
    private var slideshowJob: Job? = null
    /**
     * Stays -1 when the intent has no "folderId" extra. It is only passed to the folder picker in
     * the move action.
     */
    private var folderId: Long = 0
    /**
     * The start colour of the status bar blend. It is assigned in initSystemUi, which must run
     * before any swipe progress arrives.
     */
    private var toolbarColor = 0

    private val viewModel: FileSelectionViewModel by viewModels()



    private fun setupViewPager() {

        val argbEvaluator = ArgbEvaluator()

        // Example: at progress 0 the status bar keeps toolbarColor and the views are fully opaque.
        // At 0.5 the colour is halfway to transparent and the alpha is 0.5. At 1 both are fully
        // transparent.
        adapter = MediaAdapter(this, uiHelper) { progress ->
            val color = argbEvaluator.evaluate(
                progress,
                toolbarColor,
                Color.TRANSPARENT
            ) as Int

            AppUtils.setStatusBarColor2(this, color)

            val alpha = (1f - progress)

            binding.divider.alpha = alpha
            binding.toolbar.alpha = alpha
            binding.content.alpha = alpha
        }

        adapter.setHasStableIds(true)

        // Read once here, so a later change to the preference does not affect the menu until the
        // activity is created again.
        val isDriveConnected = PreferenceStore.getBoolean(
            "isDriveConnected",
            false
        )

        val uploadMenuItem = binding.toolbar.menu.findItem(ViewIds.enableSync)
        val syncMenuItem = binding.toolbar.menu.findItem(ViewIds.disableSync)

        binding.pager.setOffscreenPageLimit(1)
        binding.pager.adapter = adapter

        // The two sync items are never visible together. Both are hidden when the drive is not
        // connected.
        val uiUpdate = { position: Int ->
            val item = adapter.currentList[position] as FileInfo

            binding.toolbar.title = item.originalName

            uploadMenuItem.isVisible = isDriveConnected && !item.isSyncEnabled
            syncMenuItem.isVisible = isDriveConnected && item.isSyncEnabled

            viewModel.handle["fileId"] = item.id
        }

        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                uiUpdate(position)
            }
        })

        // Each emission carries the new list and a requested start position.
        viewModel.selection.observe(this) { (data, position) ->

            if (data.isNotEmpty()) {
                finishFlag.set(false)

                // Captured before submitList so the callback can compare the old pager index with
                // the new list size.
                val pagerPosition = binding.pager.currentItem

                adapter.submitList(data) {

                    // Example: a requested -1 becomes 0, which means keep the old index. With the
                    // pager at 5 and 5 items left it moves to 4, and with 8 items it stays at 5. A
                    // requested 3 goes straight to 3. An explicit 0 cannot be told apart from no
                    // position.
                    val startPosition = max(0, position).let {
                        if (it == 0) {
                            // no position given: keep the previous pager position,
                            // stepping back when it is now past the end of the list
                            if (pagerPosition >= data.size) data.size - 1
                            else pagerPosition
                        } else it
                    }

                    binding.pager.setCurrentItem(startPosition, false)
                    uiUpdate(startPosition)
                }
            } else {
                // The first empty emission only sets the flag. The activity finishes on the next
                // empty emission or on a completed export or delete, unless a non-empty list
                // resets the flag first.
                if (finishFlag.getAndSet(true)) {
                    finish()
                }
            }
        }
    }

    private fun setupToolbar() {
        val menu = binding.toolbar.menu

        // In the recycle bin the normal file actions are hidden and only the permanent delete is
        // offered.
        menu.setGroupVisible(ViewIds.fileActionsGroup, !isFromRecycleBin)
        menu.findItem(ViewIds.deleteForever).isVisible = isFromRecycleBin

        // Hidden until a slideshow runs. startSlideshow swaps it with the slideshow item.
        menu.findItem(ViewIds.stopSlideshow).isVisible = false

        binding.toolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        binding.toolbar.setOnMenuItemClickListener(this)
    }

    private fun startSlideshow(isRandom: Boolean) {
        // cancel existing job
        slideshowJob?.cancel()

        // Example: a stored interval of 2 gives a 2 s delay for ordered play and 3 s for shuffle.
        val interval = PreferenceStore.getInt(
            "interval", 2
        ) + (if (isRandom) 1 else 0)

        val playMenuItem = binding.toolbar.menu.findItem(ViewIds.slideshow)
        val stopMenuItem = binding.toolbar.menu.findItem(ViewIds.stopSlideshow)

        // Runs in lifecycleScope, so it stops when the activity is destroyed. The finally block
        // restores the menu items on any cancellation, including the stop action and a restart.
        slideshowJob = lifecycleScope.launch {
            stopMenuItem.isVisible = true
            playMenuItem.isVisible = false

            uiHelper.reset()

            try {
                var index: Int
                while (isActive) {
                    withContext(Dispatchers.IO) { delay(interval * 1000L) }

                    // never change item when window focus lost
                    if (isWindowFocused) {
                        val itemCount = adapter.itemCount
                        // Example: with 5 items and the pager on 4, ordered play wraps to 0 and
                        // jumps there without a smooth scroll. Shuffle picks any index, which can
                        // be the current one.
                        index = if (isRandom) Random().nextInt(itemCount)
                        else (binding.pager.currentItem + 1) % itemCount

                        //no scroll for 0 index when loop ended
                        binding.pager.setCurrentItem(index, isRandom || index != 0)
                    }
                }
            } finally {
                stopMenuItem.isVisible = false
                playMenuItem.isVisible = true
            }

        }
    }

    private fun applySystemBars(isSystemBarVisible: Boolean) {
        // Returns without effect if the bars callback runs before the binding is assigned.
        if (!::binding.isInitialized) return
        val view = binding.toolbar
        if (isSystemBarVisible) InputLayoutUtil.showBars(view)
        else InputLayoutUtil.hideBars(view)
    }

    override fun onStatusChanged(type: OperationType, status: TransferStatus) {
        // Only completed export or delete operations reach the finish check. Other types and
        // unfinished statuses are ignored.
        val finish = type == OperationType.EXPORT || type == OperationType.DELETE

        if (finish && status.isCompleted()) {
            if(finishFlag.getAndSet(true)){
                finish()
            }
        }
    }

    /**
     * Returns false; the theme is instead layered in getTheme.
     */
    override fun canApplyTheme() = false

    override fun finish() {
        super.finish()
        // Pairs with the enter animation set in onCreate.
        overridePendingTransition(0, AnimResIds.exit)
    }

    override fun getTheme(): Resources.Theme {
        // Both styles are applied with force set to true, so the image viewer style overrides
        // matching attributes from the app theme.
        return super.getTheme().apply {
            applyStyle(ThemeHelper.getThemeResId(), true)
            applyStyle(ResourceIdsQuaternary.imageViewer, true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ToolbarPagerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The menu must be inflated before setupToolbar and setupViewPager, because both look up
        // its items.
        binding.toolbar.inflateMenu(piano.vault.hide.photos.videos.privacy.R.menu.vault_viewer)
        overridePendingTransition(AnimResIds.enter, 0)

        // Must come before setupViewPager, which passes uiHelper to the adapter and relies on
        // toolbarColor.
        initSystemUi()

        folderId = intent.getLongExtra("folderId", -1L)
        isFromRecycleBin = intent.getBooleanExtra("isFromRecycleBin", false)

        NativeAdManager.loadNative(
            this, binding.content, "imageViewer"
        )

        setupToolbar()

        setupViewPager()
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Left and right arrow keys page only while the pager holds focus. Other keys go to the
        // default handling.
        if (binding.pager.hasFocus()) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                binding.pager.setCurrentItem(binding.pager.currentItem - 1)
                return true
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                binding.pager.setCurrentItem(binding.pager.currentItem + 1)
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onMenuItemClick(itemMenu: MenuItem): Boolean {
        val position = binding.pager.currentItem
        // Each action works on the item at the pager's current position. The method always returns
        // false.
        val item = adapter.currentList[position] as FileInfo

        when (itemMenu.itemId) {
            ViewIds.share -> {
                FileOpener.shareFiles(
                    this, this, listOf(item)
                )
            }

            ViewIds.delete -> {
                // The last argument is true outside the recycle bin. The deleteForever action
                // always passes false.
                DeleteDialogs.deleteFile(
                    this, this, supportFragmentManager, item,
                    !isFromRecycleBin
                )
            }

            ViewIds.slideshowOrdered -> startSlideshow(false)
            ViewIds.slideshowShuffle -> startSlideshow(true)
            ViewIds.stopSlideshow -> slideshowJob?.cancel()
            ViewIds.rename -> {
                LoaderDialogs.showRenameDialog(this, this, item)
            }

            ViewIds.openWith -> FileOpener.openFile(
                this, this, supportFragmentManager, item
            )

            ViewIds.disableSync -> LoaderDialogs.handleFileSyncToggle(this, this, item, false)

            ViewIds.enableSync -> LoaderDialogs.handleFileSyncToggle(this, this, item, true)

            ViewIds.details -> LoaderDialogs.showFileInfoDialog(this, this, item)

            ViewIds.deleteForever -> {
                DeleteDialogs.deleteFile(
                    this, this, supportFragmentManager, item, false
                )
            }

            ViewIds.move -> {
                // Setting the flag first means the next empty selection finishes the activity at
                // once, instead of only arming the flag.
                DeleteDialogs.pickOtherFolder(
                    this, this, 0, folderId
                ) { targetFolderId ->
                    finishFlag.set(true)

                    //just move, don't finish activity it will be done from live data
                    FileDatabase.fileDao.moveFilesToFolder(
                        listOf(item.id), targetFolderId
                    )

                    AppUtils.showShortToast(this, ResourceIdsTertiary.actionDone)
                }
            }

            ViewIds.setCover -> {
                // Records this file as the cover of its own folder.
                FolderCover(item.folderId, item.id, item.fileType).also {
                    FileDatabase.fileDao.insertRecord(it)
                }

                AppUtils.showShortToast(this, ResourceIdsTertiary.actionDone)
            }

            ViewIds.export -> { //Export button
                LoaderDialogs.showExportPathDialog(
                    this, this
                ) {
                    // The progress dialog runs the export for the chosen path. A completed export
                    // can finish the activity through onStatusChanged.
                    ExportProgressDialog.create(
                        listOf(item), it
                    ).show(supportFragmentManager, null)
                }
            }
        }
        return false
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        // Stored so that slideshow ticks pause while a dialog or another window has focus.
        isWindowFocused = hasFocus

        super.onWindowFocusChanged(hasFocus)
    }

    private fun initSystemUi() {
        // A semi-transparent black. It is used for both the status bar and the start of the swipe
        // fade.
        val color = Color.parseColor("#77000000")

        toolbarColor = color

        AppUtils.setStatusBarColor2(this, color)

        // The callback shows or hides the system bars through applySystemBars.
        uiHelper = SwipeUiHelper(this, 1, 1) { applySystemBars(it) }

        uiHelper.attach()
    }
}
