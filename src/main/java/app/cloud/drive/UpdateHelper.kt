/*
 * Checks for an app update through the Play update manager inside the activity's lifecycle
 * coroutine. If the install status is 11, it goes straight to an install prompt. If the
 * availability value is 2 or 3, it starts an update flow, and the remote-config flag
 * fullScreenUpdate picks the flow type and decides whether progress is shown. In the progress
 * path, a registered install-state listener drives a download snackbar and swaps it for the
 * install prompt when status 11 arrives. Any failure during the check is only reported to
 * AppAnalytics.
 */
package app.cloud.drive

import analytics.AppAnalytics
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.res.ResourceIdsTertiary
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallStateUpdatedListener
import app.update.task.awaitAppUpdateInfo
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.install.InstallState
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import piano.vault.hide.photos.videos.privacy.locker.utils.LeakHelper

object UpdateHelper {
    fun checkForUpdate(activity: FragmentActivity) {
        activity.lifecycleScope.launch {
            try {
                val fullscreen = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().getBoolean("fullScreenUpdate")
                val appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(activity)

                val update = appUpdateManager.awaitAppUpdateInfo()
                if (update.installStatus() == 11) {
                    // The await above suspends, so the lifecycle may have ended before this
                    // snackbar would be shown.
                    if (isActive) {
                        showImmediateUpdate(activity)
                    }
                } else if (update.updateAvailability() == 2 || update.updateAvailability() == 3) {
                    val isStalled = fullscreen && update.isUpdateTypeAllowed(1)
                    // Stops before the analytics event and the flow start if the scope was
                    // cancelled while waiting.
                    ensureActive()
                    AppAnalytics.instance.onUpdateStarted()
                    appUpdateManager.startUpdateFlow(update, activity, AppUpdateOptions.defaultOptions(if (isStalled) 1 else 0))
                    if (fullscreen) return@launch
                    showFlexibleUpdate(activity, appUpdateManager)
                }
            } catch (e: Throwable) {
                // Exceptions from remote config, the manager or the flow start all land here and
                // are not rethrown.
                AppAnalytics.instance.onUpdateCheckFailed()
            }
        }
    }

    /**
     * The snackbar is built at once but shown only on the first status-2 callback, and the
     * listener is removed either on status 11 or through LeakHelper.doOnDestroy.
     */
    private fun showFlexibleUpdate(activity: FragmentActivity, appUpdateManager: AppUpdateManager) {
        val wrappedContext = ThemeHelper.wrapContext(activity)
        val messageTemplate = "Downloading update...%s"
        val initialMessage = "Downloading update...%s"
        val snackbar: Snackbar
        snackbar = Snackbar.make(
            wrappedContext,
            activity.window.decorView,
            String.format(initialMessage, "0%"),
            -2
        ).setBackgroundTint(-0x1000000).setActionTextColor(-0x1).setTextColor(-0x1)

        // The text view is kept so that each progress callback rewrites the message in place.
        val snackbarTextView: TextView = snackbar.view.findViewById(com.google.android.material.R.id.snackbar_text)

        val installStateUpdateListener: InstallStateUpdatedListener = object : InstallStateUpdatedListener {
            override fun onStateUpdate(state: InstallState) {
                if (state.installStatus() == 2) {
                    try {
                        if (!snackbar.isShownOrQueued) {
                            snackbar.show()
                        }
                        // Long arithmetic runs before toInt: 5,000,000 of 20,000,000 bytes gives
                        // 25 and "Downloading update...25%". A zero total throws, and the catch
                        // below ignores it.
                        val progress = (state.bytesDownloaded() * 100 / state.totalBytesToDownload()).toInt()
                        snackbarTextView.text =
                            String.format(messageTemplate, "$progress%")
                    } catch (ignored: Exception) {
                    }
                } else if (state.installStatus() == 11) {
                    // Unregistering first means later callbacks cannot dismiss or re-show
                    // anything.
                    appUpdateManager.unregisterListener(this)
                    snackbar.dismiss()
                    showImmediateUpdate(activity)
                }
            }
        }

        appUpdateManager.registerListener(installStateUpdateListener)

        // Covers the case where status 11 never arrives before the activity ends.
        LeakHelper.doOnDestroy(
            activity
        ) { appUpdateManager.unregisterListener(installStateUpdateListener) }
    }

    /**
     * Uses a fresh manager instance; the action logs onUpdateStarted and then calls completeUpdate
     * to install the downloaded update.
     */
    private fun showImmediateUpdate(activity: FragmentActivity) {
        val appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(activity)
        val wrappedContext = ThemeHelper.wrapContext(activity)
        val message = activity.getString(ResourceIdsTertiary.update_downloaded_message)

        val snackbar: Snackbar
        snackbar = Snackbar.make(wrappedContext, activity.window.decorView, message, -2)
            .setBackgroundTint(-0x1000000)
            .setActionTextColor(-0x1)
            .setTextColor(-0x1)
            .setAction(
                wrappedContext.getString(ResourceIdsTertiary.update_install_action)
            ) {
                AppAnalytics.instance.onUpdateStarted()
                appUpdateManager.completeUpdate()
            }
        snackbar.show()
    }
}
