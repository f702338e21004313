package app.cloud.drive

import analytics.AppAnalytics
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.res.ResourceIdsTertiary
import cg.b_2
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.install.InstallState
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import piano.vault.hide.photos.videos.privacy.locker.utils.LeakHelper

object UpdateHelper {
    fun checkForUpdate(activity: FragmentActivity) {
        // Runs in the activity's lifecycle scope, so the check stops when the activity is
        // destroyed.
        activity.lifecycleScope.launch {
            try {
                val fullscreen = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().getBoolean("fullScreenUpdate")
                val appUpdateManager: b_2 = cg.c_2.a(activity)

                val update = gg.a_2.a(appUpdateManager)
                // Status 11 skips the download step and goes straight to the install prompt.
                if (update.a() == 11) {
                    if (isActive) {
                        showImmediateUpdate(activity)
                    }
                } else if (update.d() == 2 || update.d() == 3) {
                    // A stalled update is only possible when the fullScreenUpdate flag is set. It
                    // selects 1 instead of 0 for the update request.
                    val isStalled = fullscreen && update.b(1)
                    // Stops here if the scope was cancelled, so no update starts for a destroyed
                    // activity.
                    ensureActive()
                    AppAnalytics.instance.onUpdateStarted()
                    appUpdateManager.c(update, activity, cg.d_2.c(if (isStalled) 1 else 0))
                    // The fullscreen flow shows no progress snackbar.
                    if (fullscreen) return@launch
                    showFlexibleUpdate(activity, appUpdateManager)
                }
            } catch (e: Throwable) {
                AppAnalytics.instance.onUpdateCheckFailed()
            }
        }
    }

    private fun showFlexibleUpdate(activity: FragmentActivity, appUpdateManager: b_2) {
        val wrappedContext = ThemeHelper.wrapContext(activity)
        val messageTemplate = "Downloading update...%s"
        val initialMessage = "Downloading update...%s"
        val snackbar: Snackbar
        // -2 keeps the snackbar shown until dismissed. The colours are opaque black background
        // with white text and action.
        snackbar = Snackbar.make(
            wrappedContext,
            activity.window.decorView,
            String.format(initialMessage, "0%"),
            -2
        ).setBackgroundTint(-0x1000000).setActionTextColor(-0x1).setTextColor(-0x1)

        val snackbarTextView: TextView = snackbar.view.findViewById(xe.g_2.N)

        val installStateUpdateListener: eg.b_2 = object : eg.b_2 {
            override fun a(state: InstallState) {
                if (state.c() == 2) {
                    try {
                        // Shown on the first status-2 event, not at creation, so it appears only
                        // once downloading begins.
                        if (!snackbar.isShownOrQueued) {
                            snackbar.show()
                        }
                        // Percent of a() over e(), e.g. 512 of 2048 gives 25.
                        val progress = (state.a() * 100 / state.e()).toInt()
                        snackbarTextView.text =
                            String.format(messageTemplate, "$progress%")
                    } catch (ignored: Exception) {
                    }
                } else if (state.c() == 11) {
                    // Unregisters first so later events cannot reopen the prompt. Then it swaps
                    // progress for the install prompt.
                    appUpdateManager.b(this)
                    snackbar.dismiss()
                    showImmediateUpdate(activity)
                }
            }
        }

        appUpdateManager.a(installStateUpdateListener)

        // Removes the listener with the activity so it is not kept alive after destroy.
        LeakHelper.doOnDestroy(
            activity
        ) { appUpdateManager.b(installStateUpdateListener) }
    }

    private fun showImmediateUpdate(activity: FragmentActivity) {
        val appUpdateManager: b_2 = cg.c_2.a(activity)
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
                // Triggered only from the snackbar action, so installation waits for the user.
                appUpdateManager.d()
            }
        snackbar.show()
    }
}
