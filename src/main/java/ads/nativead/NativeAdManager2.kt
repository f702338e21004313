/*
 * Coordinates remote-config startup for ads and logs analytics events. startPreload fetches and
 * activates remote config on an IO coroutine and refreshes the flags and ad config when values
 * changed. It then always preloads ads on the main thread and clears preloadJob.
 * runWhenConfigReady lets screens wait on that job, and the getters read FirebaseRemoteConfig
 * again on each call.
 */
package ads.nativead

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.vault.ui.Callback
import com.google.android.gms.tasks.Tasks
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import piano.vault.hide.photos.videos.privacy.locker.setting.other.MyApplication
import logging.AppLogger
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

object NativeAdManager2 {
    /**
     * A null job makes runWhenConfigReady run its callback without waiting.
     */
    var preloadJob: Deferred<Unit>? = null
    var admobOnFailed: Boolean = false
        private set
    var ironSourceInterAd: Boolean = false
        private set
    var hideMetaAds: Boolean = false
        private set

    // Runs the callback right away if the config is ready, otherwise after the preload finishes.
    @JvmStatic
    fun runWhenConfigReady(owner: LifecycleOwner, callback: Callback) {
        // When the last fetch status is -1, the callback runs synchronously on the caller's
        // thread.
        if (isPremiumInactive()) {
            callback.invoke()
        } else {
            owner.lifecycleScope.launch {
                try {
                    // If the owner's scope is cancelled while joining, the exception is logged and
                    // the callback never runs.
                    withContext(Dispatchers.IO) { preloadJob?.join() }
                    callback.invoke()
                } catch (e: Exception) {
                    AppLogger.log("Await failed -> %s", e.message)
                }
            }
        }
    }

    fun getPlacementName(value: Int): String {

        val placement = when (value) {
            1 -> "placeInter"
            2 -> "placeNative"
            4 -> "placeAppOpen"
            else -> ""
        }

        // Unknown codes, such as 3, return an empty string without reading remote config.
        if (placement.isEmpty()) return ""

        return FirebaseRemoteConfig.getInstance().getString(placement)
    }

    fun getRemoteLong(key: String, default: Long): Long {
        val value = FirebaseRemoteConfig.getInstance().getLong(key)
        // A stored 0 counts as unset, so a key holding 0 with default 10000 returns 10000.
        return if (value != 0L) value else default
    }

    fun fetchRemoteFlags() {
        val helper = FirebaseRemoteConfig.getInstance()
        // Inverted, so the flag is true when remote config says not to show these ads.
        hideMetaAds = !helper.getBoolean("showMetaAds")
        admobOnFailed = helper.getBoolean("AdmobOnFailed")
        ironSourceInterAd = helper.getBoolean("isIronSourceInterAd")
    }

    fun startPreload() {
        preloadJob = CoroutineScope(Dispatchers.IO).async {
            try {
                // Tasks.await blocks this IO thread until the task completes; update is true only
                // when fetched values were activated.
                val update =
                    Tasks.await(FirebaseRemoteConfig.getInstance().fetchAndActivate())
                if (update) {
                    fetchRemoteFlags()
                    NativeAdManager.loadConfig()
                    AppLogger.log("Remote config updated")
                }
            } catch (e: Exception) {
                AppLogger.log("Remote config update failed -> %s", e.message)
            } finally {
                // The finally block runs after success or failure, so ads still preload with
                // whatever config is active.
                FirebaseRemoteConfig.getInstance().init(MyApplication.instance)
                withContext(Dispatchers.Main) {
                    AdManager.preloadAds()
                    AdManager.preloadFallbackAds()
                }
                preloadJob = null
            }
        }
    }

    fun isPremiumInactive(): Boolean {
        return FirebaseRemoteConfig.getInstance().getInfo().lastFetchStatus == -1
    }

    fun logAdClick(adKey: String) {
        AppLogger.log("Ad Clicked -> %s", adKey)
        // The tap_ prefix turns adKey "home" into the event "tap_home".
        FirebaseAnalytics.getInstance(MyApplication.instance).logEvent("tap_$adKey", null)
    }

    fun logEvent(event: String) {
        FirebaseAnalytics.getInstance(MyApplication.instance).logEvent(event, null)
    }
}
