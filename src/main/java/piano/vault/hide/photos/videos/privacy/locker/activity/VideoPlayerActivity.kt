/*
 * Plays a folder's vault videos in a full-screen Media3 player and lets the user act on whichever
 * file is current. onCreate sets up the window, inflates the layout, reads the recycle-bin and
 * folder extras, then binds views, builds the toolbar menu and creates the player, in that order.
 * The view model's file list becomes the player's playlist. Whenever the list loads or the current
 * item changes, pendingAction looks up the current item's tag as a file id and refreshes the title
 * and sync items. Gesture callbacks drive the zoom, seek, volume and brightness panels, and
 * listUpdated decides when the screen closes with an "isListUpdated" result.
 */
package piano.vault.hide.photos.videos.privacy.locker.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.Surface
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import utils.AppUtils
import app.dialogs.LoaderDialogs
import app.files.viewmodel.FolderFilesViewModel
import app.file.db.FileInfo
import app.binding.PlayerControlsBinding
import app.binding.PlayerControlsBinding2
import app.player.gesture.PlayerGestureCallback
import app.player.gesture.PlayerGestureHandler
import app.vault.ui.BaseActivity
import app.delete2.BackupHost
import app.delete2.DeleteDialogs
import app.delete2.FileOpener
import app.delete2.TransferStatus
import export.ExportProgressDialog
import logging.AppLogger
import operation.OperationType
import systemui.SystemHelper
import piano.vault.hide.photos.videos.privacy.R
import piano.vault.hide.photos.videos.privacy.locker.safeDatabase.FileDatabase
import piano.vault.hide.photos.videos.privacy.locker.setting.other.PreferenceStore
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.transition.TransitionManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

class VideoPlayerActivity : BaseActivity(), PlayerView.ControllerVisibilityListener, Player.Listener, AnalyticsListener,
    PlayerGestureCallback, View.OnClickListener, Toolbar.OnMenuItemClickListener, BackupHost {

    /**
     * Created in setupWindow before anything else runs, so onVisibilityChanged can always use it
     * to show or hide the system bars.
     */
    private lateinit var systemHelper: SystemHelper
    /**
     * Bound in bindViews from the controller layout inside playerView; setupControls and the
     * playback callbacks rely on it being bound first.
     */
    private lateinit var controllerBinding: PlayerControlsBinding
    private lateinit var binding: PlayerControlsBinding2
    private lateinit var player: ExoPlayer

    /**
     * True when opened from the recycle bin. Only the permanent-delete item is shown then, and the
     * general menu group is hidden.
     */
    private var fromRecycleBin: Boolean = false
    /**
     * Source folder id from the intent (-1 when absent), excluded as a target when picking another
     * folder to move into.
     */
    private var folderId: Long = -1
    /**
     * Last scale reported by the gesture handler. It is applied to the surface only when cycling
     * into RESIZE_MODE_ZOOM.
     */
    private var scaleFactor = 1f

    /**
     * Only the size of this list is used: onClick cycles the resize mode modulo 5, relying on the
     * Media3 constants FIT..ZOOM being 0..4.
     */
    private val resizeModes = arrayListOf(
        AspectRatioFrameLayout.RESIZE_MODE_FIT,
        AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH,
        AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT,
        AspectRatioFrameLayout.RESIZE_MODE_FILL,
        AspectRatioFrameLayout.RESIZE_MODE_ZOOM
    )

    private val viewModel: FolderFilesViewModel by viewModels()

    /**
     * Armed-then-fire flag: an empty file list or a finished export/delete closes the screen only
     * if the flag was already true. A non-empty load clears it, and a move sets it.
     */
    private val listUpdated = AtomicBoolean()
    /**
     * Refreshes the toolbar for the current item. It is built in setupControls and run after each
     * list load, each item change and each sync toggle.
     */
    private var pendingAction: (() -> Unit)? = null

    /**
     * The pending 4-second job that hides the unlock button; replaced each time so only the latest
     * timer runs.
     */
    private var unlockJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the activity opens with no enter animation.
        overridePendingTransition(0, 0)
        super.onCreate(savedInstanceState)

        setupWindow()
        binding = PlayerControlsBinding2.inflate(layoutInflater)
        // setContentView must come before bindViews, which finds controllerParent in the inflated
        // hierarchy.
        setContentView(binding.rootView)

        fromRecycleBin = intent.getBooleanExtra("isFromRecycleBin", false)
        folderId = intent.getLongExtra("folderId", -1)

        bindViews()
        setupControls()
        setupPlayer()
    }

    private fun setupWindow() {
        window.addFlags(
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
        )
        if (AppUtils.isSdkAtLeast(Build.VERSION_CODES.P)) {
            // On API 28 and up, video may draw into the display cutout on the short edges.
            window.attributes.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }

        // Semi-transparent black so the bars stay readable over the video.
        val barColor = Color.parseColor("#99000000")
        AppUtils.setStatusBarColor2(this, barColor)
        AppUtils.setNavigationBarColor2(this, barColor)

        systemHelper = SystemHelper(this, 3, 1, null)
        systemHelper.hideSystemUi()
    }

    private fun setupControls() {
        controllerBinding.toolbar.setNavigationOnClickListener { onBackClick(it) }
        controllerBinding.toolbar.setOnMenuItemClickListener(this)

        controllerBinding.toolbar.inflateMenu(R.menu.vault_video_player)
        val menu = controllerBinding.toolbar.menu
        // Recycle-bin mode shows only permanent delete; otherwise the general group is shown and
        // delete is hidden.
        menu.findItem(R.id.itemDelete).isVisible = fromRecycleBin
        menu.setGroupVisible(R.id.generalItems, !fromRecycleBin)
        val prefAutoPlay = PreferenceStore.getBoolean("autoPlayVideo", true)
        menu.findItem(R.id.itemPlayAutomatically).isChecked = prefAutoPlay
        // Drive state is read once here and captured by pendingAction, so a change made while the
        // screen is open is not reflected.
        val isDriveConnected = PreferenceStore.getBoolean("isDriveConnected")
        val itemAddToSync = menu.findItem(R.id.itemAddToSync)
        val itemAddToSyncDisable = menu.findItem(R.id.itemAddToSyncDisable)

        // When the tag cannot be read as a Long, or no row matches, loadCurrentFile returns null
        // and the toolbar is left as it was.
        pendingAction = {
            val currentFile = loadCurrentFile()
            if (currentFile != null) {
                controllerBinding.centerLayout.visibility = View.GONE
                controllerBinding.toolbar.title = currentFile.originalName

                // Exactly one of the two sync items is visible when a drive is connected, chosen
                // by the file's isSyncEnabled; both stay hidden otherwise.
                itemAddToSync.isVisible = isDriveConnected && !currentFile.isSyncEnabled
                itemAddToSyncDisable.isVisible = isDriveConnected && currentFile.isSyncEnabled
            }
        }
    }

    private fun setupPlayer() {
        player = ExoPlayer.Builder(this).build()
        // Media3 scaling mode 1 is VIDEO_SCALING_MODE_SCALE_TO_FIT.
        player.setVideoScalingMode(1)
        binding.playerView.setPlayer(player)
        binding.playerView.hideController()
        binding.playerView.setControllerVisibilityListener(this)
        // Repeat mode 2 (REPEAT_MODE_ALL) loops the playlist when auto-play is on, and 0
        // (REPEAT_MODE_OFF) stops at the end. This default matches the menu checkbox.
        player.setRepeatMode(
            if (PreferenceStore.getBoolean("autoPlayVideo", true)) {
                2
            } else {
                0
            }
        )

        player.addListener(this)
        player.addAnalyticsListener(this)

        val gestureHandler =
            PlayerGestureHandler(this, this, player, binding.playerView)

        // Gestures are taken on the overlay frame; a plain tap toggles the controller rather than
        // playback, despite the handler's name.
        binding.playerView.getOverlayFrameLayout()?.apply {
            setOnTouchListener(gestureHandler)
            setOnClickListener { togglePlayPause(it) }
        }

        // Each emission replaces the whole playlist. A startIndex of -1 is coerced to 0, so
        // playback then starts at the first item.
        viewModel.files.observe(this) { (files, startIndex) ->
            if (files.isNotEmpty()) {
                listUpdated.set(false)
                player.setMediaSources(files)
                player.seekToDefaultPosition(startIndex.coerceAtLeast(0))
                player.prepare()
                player.play()
                // Run after the media is set so currentMediaItem points at the start item when the
                // title and menu are refreshed.
                pendingAction?.invoke()
            } else if (listUpdated.getAndSet(true)) {
                setResult(RESULT_OK, Intent().apply {
                    putExtra("isListUpdated", true)
                })
                finish()
            }
        }
    }

    private fun togglePlayPause(view: View) {
        if (binding.playerView.isControllerFullyVisible()) {
            binding.playerView.hideController()
        } else {
            binding.playerView.showController()
        }
    }

    private fun onBackClick(view: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    /**
     * current and max are positions in milliseconds. The text always updates and panelTwo shows,
     * but the player seeks only while isSeekActive is true; onGestureEnd hides the panel again.
     */
    override fun onSeek(isSeekActive: Boolean, current: Long, max: Long) {
        val durationText =
            "${AppUtils.formatDuration(current, false)}/${AppUtils.formatDuration(max, false)}"
        binding.durationText.text = durationText
        binding.panelTwo.visibility = View.VISIBLE
        if (isSeekActive) {
            player.seekTo(current)
        }
    }

    /**
     * titleText holds the zoom percentage written by onZoomChanged. It is shown only while scaling
     * is active, and visibility is changed only when it differs.
     */
    override fun onScalingChanged(isVisible: Boolean) {
        when {
            isVisible && binding.titleText.visibility != View.VISIBLE -> {
                binding.titleText.visibility = View.VISIBLE
            }

            !isVisible && binding.titleText.visibility == View.VISIBLE -> {
                binding.titleText.visibility = View.GONE
            }
        }
    }

    private fun bindViews() {
        // controllerParent sits in playerView's controller layout, so it must be looked up after
        // setContentView.
        controllerBinding = PlayerControlsBinding.bind(findViewById(R.id.controllerParent))

        binding.controlsLayout.setOnClickListener(this)
        binding.imageButton.setOnClickListener(this)
        controllerBinding.previousButton.setOnClickListener(this)
        controllerBinding.playButton.setOnClickListener(this)
        controllerBinding.lockButton.setOnClickListener(this)
    }

    private fun hideUnlockButtonDelayed() {
        // Cancelling first keeps an older timer from hiding a button that was shown again later.
        unlockJob?.cancel()
        unlockJob = lifecycleScope.launch {
            delay(4000)
            binding.imageButton.visibility = View.GONE
        }
    }

    override fun onStatusChanged(type: OperationType, status: TransferStatus) {
        // Only a completed export or delete counts. Like the list observer, it closes the screen
        // only if listUpdated was already true.
        if ((type == OperationType.EXPORT || type == OperationType.DELETE) && status.isCompleted()) {
            if (listUpdated.getAndSet(true)) {
                setResult(RESULT_OK, Intent().apply {
                    putExtra("isListUpdated", true)
                })
                finish()
            }
        }
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish so the scale-out animation replaces the default exit transition.
        overridePendingTransition(0, R.anim.anim_scale_out)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.imageButton -> {
                // Unlock: the hide timer is dropped, the controller is re-enabled and shown, and
                // rotation is freed to follow the sensor again.
                unlockJob?.cancel()
                binding.imageButton.visibility = View.GONE
                binding.controlsLayout.visibility = View.GONE
                binding.playerView.setUseController(true)
                binding.playerView.showController()
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
            }

            R.id.controlsLayout -> {
                // Tapping the locked overlay toggles the unlock button with an animated
                // transition, and each reveal restarts the 4-second hide timer.
                TransitionManager.beginDelayedTransition(binding.controlsLayout)
                val newVisibility = binding.imageButton.visibility != View.VISIBLE
                binding.imageButton.visibility = if (newVisibility) View.VISIBLE else View.GONE
                if (newVisibility) {
                    hideUnlockButtonDelayed()
                }
            }

            // Lock: the controller is disabled so taps no longer bring it up, and orientation is
            // pinned to the current rotation.
            R.id.lock -> {
                binding.playerView.hideController()
                binding.playerView.setUseController(false)
                binding.imageButton.visibility = View.VISIBLE
                binding.controlsLayout.visibility = View.VISIBLE
                updateOrientation()
                hideUnlockButtonDelayed()
            }

            // Re-preparing lets the player retry after an error has left it idle.
            R.id.previous -> player.prepare()

            R.id.resizeIcon -> {
                // Cycles through the five modes. For example, ZOOM (4) + 1 = 5, and 5 % 5 = 0
                // gives FIT again. The surface scale is reset to 1 for every mode but ZOOM.
                val newMode = ((binding.playerView.getResizeMode()) + 1) % resizeModes.size
                binding.playerView.getVideoSurfaceView()?.apply {
                    if (newMode != AspectRatioFrameLayout.RESIZE_MODE_ZOOM) {
                        scaleX = 1f
                        scaleY = 1f
                    } else {
                        scaleX = scaleFactor
                        scaleY = scaleFactor
                    }
                }
                binding.playerView.setResizeMode(newMode)
            }
        }
    }

    private fun updateOrientation() {
        // Maps the display's current rotation to the matching fixed orientation; an unknown value
        // keeps the present request.
        requestedOrientation = when (@Suppress("DEPRECATION") windowManager.defaultDisplay.rotation) {
            Surface.ROTATION_0 -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            Surface.ROTATION_90 -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            Surface.ROTATION_180 -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
            Surface.ROTATION_270 -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
            else -> requestedOrientation
        }
    }

    override fun onZoomChanged(percentage: Int, scale: Float) {
        scaleFactor = scale
        binding.titleText.text = "$percentage%"
    }

    override fun onVolumeChanged(percentage: Int) {
        binding.playerView.hideController()
        binding.panelThree.visibility = View.VISIBLE
        binding.rightSeekBar.progress = percentage
    }

    override fun onBrightnessChanged(percentage: Int) {
        binding.playerView.hideController()
        binding.panelOne.visibility = View.VISIBLE
        binding.leftSeekBar.progress = percentage
    }

    override fun onIsPlayingChanged(shouldKeepOn: Boolean) {
        // Playback state 2 is STATE_BUFFERING, so the screen also stays on while playback is
        // stalled waiting for data.
        binding.playerView.setKeepScreenOn(shouldKeepOn || player.getPlaybackState() == 2)
    }

    override fun onVisibilityChanged(visibility: Int) {
        if (visibility == View.VISIBLE) {
            systemHelper.showSystemUi()
        } else {
            systemHelper.hideSystemUi()
        }
    }

    override fun onPlaybackStateChanged(state: Int) {
        // The spinner shows only while buffering. The error layout shown by onPlayerError is
        // hidden for any state other than STATE_IDLE (1), which is where the player stays after an
        // error.
        controllerBinding.progressIndicator.isVisible = state == 2
        if (state != 1) {
            controllerBinding.centerLayout.visibility = View.GONE
        }
    }

    override fun onGestureEnd() {
        binding.panelThree.visibility = View.GONE
        binding.panelOne.visibility = View.GONE
        binding.panelTwo.visibility = View.GONE
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        try {
            // The title, menu and saved "fileId" are refreshed only when the mediaItemIndex differs
            // between the two positions. If there is no current item, the Long cast throws and the
            // change is only logged.
            if (oldPosition.mediaItemIndex != newPosition.mediaItemIndex) {
                pendingAction?.invoke()
                // The id is saved in the view model's handle so the selected file can be found
                // again; a null tag makes the cast throw into the catch below.
                viewModel.handle.set(
                    "fileId",
                    player.currentMediaItem?.localConfiguration?.tag as Long
                )
            }
        } catch (e: Exception) {
            AppLogger.logError(e, "Init id failed")
        }
    }

    /**
     * Returns null when there is no current item, the tag is not a Long, or the lookup throws. The
     * query runs on the calling thread.
     */
    private fun loadCurrentFile(): FileInfo? {
        return try {
            FileDatabase.fileDao
                .getFileById(player.currentMediaItem?.localConfiguration?.tag as Long)
        } catch (_: Exception) {
            null
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        controllerBinding.centerLayout.visibility = View.VISIBLE
        AppUtils.showShortToast(this, R.string.video_play_error)
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // With no current file the click is not consumed (false). Otherwise it returns true for
        // every item id, including unknown ones.
        return loadCurrentFile()?.let { current ->
            when (item.itemId) {
                R.id.itemShare -> FileOpener.shareFiles(this@VideoPlayerActivity, this, arrayListOf(current))
                R.id.itemFileDetails -> LoaderDialogs.showFileInfoDialog(this@VideoPlayerActivity, this, current)
                // From the recycle bin this item is hidden, but the flag still maps it to a
                // permanent delete.
                R.id.itemMoveToRecycleBin -> DeleteDialogs.deleteFile(
                    this@VideoPlayerActivity, this, supportFragmentManager, current, enMoveToTrash = !fromRecycleBin
                )

                R.id.itemRename -> LoaderDialogs.showRenameDialog(this@VideoPlayerActivity, this, current)
                R.id.itemOpenWith -> FileOpener.openFile(this@VideoPlayerActivity, this, supportFragmentManager, current)

                // Both sync items call pendingAction when done, so the visible item switches to
                // match the new sync state.
                R.id.itemAddToSyncDisable -> LoaderDialogs.handleFileSyncToggle(
                    this@VideoPlayerActivity, this, current, false
                ) { pendingAction?.invoke() }

                R.id.itemAddToSync -> LoaderDialogs.handleFileSyncToggle(
                    this@VideoPlayerActivity, this, current, true
                ) { pendingAction?.invoke() }

                R.id.itemDelete -> DeleteDialogs.deleteFile(
                    this@VideoPlayerActivity, this, supportFragmentManager, current, enMoveToTrash = false
                )

                R.id.itemMoveToSpecificLocation -> DeleteDialogs.pickOtherFolder(
                    this, this, 1, folderId
                ) { targetFolderId ->
                    listUpdated.set(true)
                    FileDatabase.fileDao.moveFilesToFolder(arrayListOf(current.id), targetFolderId)
                    AppUtils.showShortToast(this, R.string.moved_successfully)
                }

                R.id.itemExport -> {
                    val fm = supportFragmentManager
                    LoaderDialogs.showExportPathDialog(this, this) { path ->
                        if (!fm.isStateSaved) {
                            ExportProgressDialog
                                .create(arrayListOf(current), path)
                                .show(fm, null)
                        }
                    }
                }

                // Flips the checkbox, persists it and applies the same repeat-mode rule as
                // setupPlayer, so it takes effect without reopening.
                R.id.itemPlayAutomatically -> (!item.isChecked).also {
                    item.isChecked = it
                    PreferenceStore.putBoolean(
                        "autoPlayVideo", it
                    )
                    player.setRepeatMode(if (it) 2 else 0)
                }

                else -> null
            }
            true
        } ?: false
    }

    override fun onDestroy() {
        // The player is assigned only in setupPlayer, so the guard avoids an
        // uninitialized-property error if onCreate never got that far.
        if (::player.isInitialized) {
            player.release()
        }
        super.onDestroy()
    }

    private var hasWindowFocus = false
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        this.hasWindowFocus = hasFocus
        super.onWindowFocusChanged(hasFocus)
        if (::player.isInitialized) {
            // Playback follows window focus: losing focus pauses the video, and regaining it
            // resumes.
            player.setPlayWhenReady(hasFocus)
        }
    }
}
