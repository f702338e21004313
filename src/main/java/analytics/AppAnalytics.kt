package analytics

import app.torritor.TorritorApp
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The app's analytics events, sent through Firebase Analytics, and the lock bypass: after a tap on an
 * ad the user leaves for the ad's page, and the next return to the app does not show the lock screen.
 */
class AppAnalytics private constructor() {

    /** One named event with a success and a failure form. */
    class EventPair(private val name: String) {
        fun logSuccess() = log(name + "_success")
        fun logFailure() = log(name + "_failed")
    }

    /** Counts ad taps as one event. */
    class ClickLogger {
        fun record() {
            keepAppUnlocked()
            log("ad_click")
        }
    }

    fun trackAdClick() = adClickLogger.record()
    fun logPrivacyPolicy() = log("privacy_policy_open")
    fun logHiddenAppLaunch() = log("hidden_app_launch")
    fun logRequest() = log("permission_request")
    fun logResult() = log("permission_result")
    fun onUpdateStarted() = log("update_started")
    fun onUpdateCheckFailed() = log("update_check_failed")

    companion object {
        @JvmStatic
        val instance = AppAnalytics()

        @JvmStatic
        val adClickLogger = ClickLogger()

        @JvmStatic
        val fileOpen = EventPair("file_open")

        @Volatile
        private var lockBypassed = false

        /** The next return from the background opens the app without the lock screen. */
        @JvmStatic
        fun keepAppUnlocked() {
            lockBypassed = true
        }

        /** Whether this return from the background skips the lock; reading it uses the bypass up. */
        @JvmStatic
        fun isLockBypassed(): Boolean? {
            val bypassed = lockBypassed
            lockBypassed = false
            return bypassed
        }

        @JvmStatic
        fun onLifecycleEvent() = log("app_resume")

        @JvmStatic
        fun onAppClosed() = log("app_closed")

        @JvmStatic
        fun logPickImage() = log("wallpaper_pick_image")

        @JvmStatic
        fun logPickImageFailed() = log("wallpaper_pick_image_failed")

        @JvmStatic
        fun logPickerOpened() = log("media_picker_open")

        @JvmStatic
        fun logPickerFailed() = log("media_picker_failed")

        @JvmStatic
        fun safeCamCapOpen() = log("camera_capture_open")

        @JvmStatic
        fun safeCamCapFailed() = log("camera_capture_failed")

        private fun log(event: String) {
            FirebaseAnalytics.getInstance(TorritorApp.context).logEvent(event, null)
        }
    }
}
