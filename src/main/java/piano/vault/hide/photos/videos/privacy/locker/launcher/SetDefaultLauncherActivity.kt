/*
 * Guides the user through making this app the default home launcher. On creation it calls
 * AppUtils.disableLauncher when the launcher entry is enabled but the app is not the default. A
 * card click clears the setup flags, enables the entry, opens the system home settings and waits
 * until this screen resumes. If the app is then the default, it goes home. A second button plays a
 * tutorial video in a dialog, and a local "ACTION_CLOSE_APP" broadcast also leads home.
 */
package piano.vault.hide.photos.videos.privacy.locker.launcher

import analytics.AppAnalytics
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.media3.common.MediaItem
import androidx.media3.datasource.RawResourceDataSource
import androidx.media3.exoplayer.ExoPlayer
import app.vault.ui.BaseActivity
import app.binding.MainScreenBinding
import app.binding.PlayerBinding2
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import utils.AppUtils
import app.cloud.drive.IntentLauncher
import piano.vault.hide.photos.videos.privacy.locker.setting.other.MyApplication
import piano.vault.hide.photos.videos.privacy.locker.setting.other.PreferenceStore
import piano.vault.hide.photos.videos.privacy.locker.utils.LeakHelper
import app.res.ResourceIdsSecondary
import settings.AppSettings

class SetDefaultLauncherActivity : BaseActivity() {

    lateinit var binding: MainScreenBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = MainScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        val isDefaultLauncher = AppUtils.isDefaultLauncher(this)
        val isLauncherEnabled = AppUtils.isLauncherEnabled(this)

        // Only the enabled-but-not-default case is changed. If the app is already the default, or
        // the entry is already off, nothing is touched here.
        if (!isDefaultLauncher && isLauncherEnabled) {
            AppUtils.disableLauncher(this)
        }

        binding.firstCard.setOnClickListener {

            lifecycleScope.launch {

                // runCatching wraps the whole flow, so any thrown exception, including
                // cancellation raised by ensureActive, becomes a failure. The onSuccess branch is
                // then skipped.
                val result = runCatching {
                    val appState = AppSettings.getInstance(MyApplication.instance).launcherSetupPending

                    if (appState.get()) appState.set(false)
                    if (!AppUtils.isLauncherEnabled(this@SetDefaultLauncherActivity)) {
                        AppUtils.enableLauncher(this@SetDefaultLauncherActivity)
                    }

                    // isNeedToClearTop is set to true before leaving for settings. It is reset to
                    // false only on the success path below, so it stays true when the user does
                    // not pick this app.
                    PreferenceStore.putBoolean("isNeedToClearTop", true)
                    PreferenceStore.putBoolean("showRestoreLauncherHint", true)
                    val disableLock = AppSettings.getInstance(MyApplication.instance)
                    disableLock.launcherSetupReminder.set(
                        false
                    )

                    IntentLauncher.openHomeSettings(this@SetDefaultLauncherActivity)

                    // The one-second delay and awaitResume let the settings screen take over and
                    // the user return before the default check runs.
                    delay(1000)
                    ensureActive()

                    LeakHelper.awaitResume(lifecycle)

                    // As the last expression, this check becomes the runCatching value read as
                    // isDefault.
                    AppUtils.isDefaultLauncher(this@SetDefaultLauncherActivity)
                }

                result.onSuccess { isDefault ->
                    if (isDefault) {
                        PreferenceStore.putBoolean("isNeedToClearTop", false)
                        sendHomeIntent()
                    }
                }
            }
        }

        binding.button.setOnClickListener {
            showTutorialDialog()
        }

        // ✅ BroadcastReceiver defined as val
        val closeAppReceiver = object : BroadcastReceiver() {
            // Each matching local broadcast received while this activity is alive goes home and
            // ends the task before reporting the close.
            override fun onReceive(context: Context?, intent: Intent?) {
                sendHomeIntent()
                AppAnalytics.onAppClosed()
            }
        }

        // Register the BroadcastReceiver
        LocalBroadcastManager.getInstance(this).registerReceiver(
            closeAppReceiver,
            IntentFilter("ACTION_CLOSE_APP")
        )

        // The receiver is registered in onCreate and removed here on destroy, so it does not
        // outlive the activity.
        LeakHelper.doOnDestroy(this) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(closeAppReceiver)
        }
    }

    /**
     * Each call builds its own player. It is released in the callback handed to
     * bindDialogWithCallbacks, so repeated opens do not share a player.
     */
    fun showTutorialDialog() {
        val tutorialBinding = PlayerBinding2.inflate(layoutInflater)
        val tutorialPlayer = ExoPlayer.Builder(this).build()
        val videoUri: Uri = RawResourceDataSource.buildRawResourceUri(ResourceIdsSecondary.tutorialVideo)
        val mediaItem = MediaItem.fromUri(videoUri)
        tutorialPlayer.setMediaItem(mediaItem)
        val tutorialDialog = MaterialAlertDialogBuilder(this)
            .setView(tutorialBinding.root)
            .create()
        val playerView = tutorialBinding.playerView
        playerView.setPlayer(tutorialPlayer)
        tutorialPlayer.prepare()
        tutorialPlayer.play()
        tutorialPlayer.playWhenReady = true
        playerView.showController()
        LeakHelper.bindDialogWithCallbacks(this, tutorialDialog, null) {
            tutorialPlayer.release()
        }
        tutorialBinding.actionButton.setOnClickListener {
            tutorialDialog.dismiss()
        }
        tutorialDialog.show()
    }

    /**
     * Starts the CATEGORY_HOME activity in a new task excluded from recents. finishAffinity then
     * finishes this activity and those below it in the task that share its affinity.
     */
    fun sendHomeIntent() {
        val homeIntent = Intent(Intent.ACTION_MAIN).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
            addCategory(Intent.CATEGORY_HOME)
        }
        startActivity(homeIntent)
        finishAffinity()
    }

}
