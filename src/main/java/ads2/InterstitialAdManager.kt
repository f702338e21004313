/*
 * Keeps one IronSource interstitial ad loaded and shows it only when enough time has passed since
 * the last one closed. loadAd asks the SDK for an ad and uses loadingFlag so only one request runs
 * at a time. The listener registered in init clears that flag when a load ends. showAd stores the
 * caller's callback and ad key. When the ad closes or fails to show, the listener runs that
 * callback through dismissAndClear and starts the next load.
 */
package ads2

import ads.nativead.AdCallback
import ads.nativead.AdManager
import ads.nativead.NativeAdManager
import ads.nativead.NativeAdManager2
import analytics.AppAnalytics
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.AppLogger
import piano.vault.hide.photos.videos.privacy.locker.setting.other.ForegroundTracker
import java.lang.ref.SoftReference
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

internal object InterstitialAdManager {

    /**
     * Set by showAd and read only when the SDK reports a click, so the click is logged against
     * that key.
     */
    private var pendingAdKey: String?=null
    /**
     * Held through a SoftReference, so the garbage collector may clear it before the ad closes;
     * dismissAndClear then skips the call.
     */
    private var pendingCallback:SoftReference<Function0<Unit?>>?=null
    /**
     * True while a load request is outstanding. It is set in loadAd and cleared on ready, on load
     * failure or on an exception.
     */
    private val loadingFlag: AtomicBoolean = AtomicBoolean()
    /**
     * Starts at object creation time, so the first showAd call is also held back by the debounce.
     */
    private val lastShownAt = AtomicLong(System.currentTimeMillis())

    init {
            // Registered once, when the object is first accessed.
            IronSource.setLevelPlayInterstitialListener(object : LevelPlayInterstitialListener{
                override fun onAdClicked(p0: AdInfo?) {
                    AppAnalytics.adClickLogger.record()
                    pendingAdKey?.let { NativeAdManager2.logAdClick(it) }
                }
                override fun onAdClosed(info: AdInfo?) {
                    dismissAndClear();
                    // Taking the time on close means the debounce window counts from when the ad
                    // was dismissed, not from when it was shown.
                    lastShownAt.set(System.currentTimeMillis())
                    // Calls the SDK directly, so loadAd's enabled check and loadingFlag are not
                    // applied to this reload.
                    IronSource.loadInterstitial()
                }
                override fun onAdLoadFailed(ironSourceError: IronSourceError?) {
                    AppLogger.info(
                        "Interstitial ad load failed : %s,%s",
                        ironSourceError?.errorCode,
                        ironSourceError?.errorMessage
                    )
                    loadingFlag.set(false)
                }
                override fun onAdOpened(p0: AdInfo?) {
                }
                override fun onAdReady(p0: AdInfo?) {
                    AppLogger.info("Interstitial Ad Loaded")
                    loadingFlag.set(false)
                }
                override fun onAdShowFailed(ironSourceError: IronSourceError?, p1: AdInfo?) {
                    dismissAndClear()
                    AppLogger.info("Unexpected interstitial ad error : %s", ironSourceError?.errorMessage)
                    // Waits one second on the tracker's lifecycle scope, then goes through loadAd
                    // so its checks apply.
                    ForegroundTracker.getInstance().lifecycleScope.launch {
                        delay(1000)
                        loadAd()
                    }
                }
                override fun onAdShowSucceeded(p0: AdInfo?) {
                }
            })
    }

    private fun dismissAndClear() {
        // Runs the stored callback at most once, then drops the reference so a later SDK event
        // cannot run it again.
        pendingCallback?.get()?.invoke()

        pendingCallback?.clear()
        pendingCallback = null
    }

    fun loadAd() {
        try {
            if (!NativeAdManager.instance.isEnabled() || IronSource.isInterstitialReady()) return

            // getAndSet checks and claims the flag in one atomic step, so a second caller returns
            // here while a load is running.
            if( loadingFlag.getAndSet(true)) return

            AppLogger.info("Loading interstitial ad")
            IronSource.loadInterstitial()
        }

        catch (e: Exception) {
            AppLogger.error( e,"Interstitial ad load failed")
            // Releases the flag so a later call can try again.
            loadingFlag.set(false)
        }
    }

    fun showAd(activity: FragmentActivity, adKey: String, callback: AdCallback?) {
        try {
            val timeSinceLastShownAd = System.currentTimeMillis() - lastShownAt.get()

            // The limit is whatever AdManager.requestCounter holds, read as milliseconds. For
            // example, with 30000 and a close 20000 ms ago, 20000 <= 30000, so the caller gets
            // false.
            if (!NativeAdManager.instance.isEnabled() || timeSinceLastShownAd <= AdManager.requestCounter.get()) {
                AppLogger.info("Debounce found")
                callback?.onResult(false)
                return
            }

            if (IronSource.isInterstitialReady()) {
                AppLogger.info("Showing interstitial..." + activity)

                // The result is not reported now but only when the SDK reports the ad closed or
                // failed to show.
                pendingCallback = SoftReference({
                    callback?.onResult(true)
                })

                pendingAdKey = adKey
                IronSource.showInterstitial(activity)

            } else {
                // When no ad is ready, false is reported at once and no load is started here.
                callback?.onResult(false)
            }
        }
        catch (e: Exception) {
            callback?.onResult(false)
            // After an exception a load is attempted, so a later call may find an ad ready.
            loadAd()
        }
    }
}
