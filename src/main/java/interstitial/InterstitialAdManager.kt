/*
 * Keeps at most one preloaded interstitial ad in memory and shows it on request, subject to a
 * minimum time between shows. loadAd starts a load only when ads are enabled, nothing is cached, a
 * placement id exists and no other load is running. InterstitialLoadCallback then stores the ad
 * with its load time and clears the loading flag. showAd takes the cached ad out, drops it if
 * expired, and otherwise attaches InterstitialShowCallback before showing it; that callback
 * requests a new load after dismissal or a show failure.
 */
package interstitial

import ads.nativead.AdCallback
import ads.nativead.AdManager
import ads.nativead.NativeAdManager
import ads.nativead.NativeAdManager2
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import analytics.AppAnalytics
import logging.AppLogger
import piano.vault.hide.photos.videos.privacy.locker.setting.other.ForegroundTracker
import piano.vault.hide.photos.videos.privacy.locker.setting.other.MyApplication
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference

object InterstitialAdManager {
    // Loaded ad together with the time it was loaded
    private val loadedAd = AtomicReference<Pair<InterstitialAd, Long>?>(null)
    private val isLoading = AtomicBoolean(false)
    /**
     * Starts at initialization time, so even the first showAd must wait out the minimum interval.
     */
    private val lastShownTime = AtomicLong(System.currentTimeMillis())

    fun loadAd() {
        try {
            if (!NativeAdManager.instance.isEnabled()) return
            // A cached ad blocks new loads, even a stale one; stale ads are only cleared when
            // showAd takes them.
            if (loadedAd.get() != null) return

            val adUnitId = NativeAdManager.getPlacementId(1, true)
            if (adUnitId.isEmpty()) {
                AppLogger.log("Interstitial ad id not initialized...")
                return
            }

            // getAndSet checks and claims the flag in one step, so concurrent callers cannot both
            // start a load; the load callback or the catch below clears it.
            if (isLoading.getAndSet(true)) return

            AppLogger.log("Loading interstitial ad using %s", adUnitId)

            val adRequest = AdRequest.Builder().build()
            val application = MyApplication.instance.applicationContext

            InterstitialAd.load(application, adUnitId, adRequest, InterstitialLoadCallback())
        } catch (e: Exception) {
            AppLogger.logError(
                e, "Interstitial ad load failed"
            )
            isLoading.set(false)
        }
    }

    fun showAd(activity: FragmentActivity, adKey: String, callback: AdCallback?) {
        try {
            if (NativeAdManager.instance.isEnabled()) {
                val currentTime = System.currentTimeMillis()
                val timeSinceLastShow = currentTime - lastShownTime.get()
                // Used as milliseconds: with a value of 30000 and a last show 20000 ms ago, 20000
                // > 30000 is false and the call falls through to report false.
                val minInterval = AdManager.requestCounter.get()

                // Only show once the minimum interval since the last show has passed
                if (timeSinceLastShow > minInterval) {
                    // Taking the ad out before showing means it is used at most once; an empty
                    // cache throws into the catch, which reports false and starts a load.
                    val adHolder = loadedAd.getAndSet(null) ?: throw IllegalStateException("interstitialAd is not loaded")
                    
                    val interstitialAd = adHolder.first
                    val cacheTime = adHolder.second

                    // The expired ad was already removed from the cache above, so it is dropped
                    // and replaced by a fresh load.
                    if (AdManager.isExpired(cacheTime, 4L)) {
                        AppLogger.log("Interstitial ad expired")
                        loadAd()
                        callback?.onResult(false)
                        return
                    }

                    interstitialAd.fullScreenContentCallback = InterstitialShowCallback(adKey)
                    // The callback reports true before show is called, and the timestamp is set
                    // again on dismissal, so the interval ends up counting from when the ad
                    // closes.
                    lastShownTime.set(System.currentTimeMillis())
                    callback?.onResult(true)
                    interstitialAd.show(activity)
                    return
                }
            }
            // Reached both when ads are disabled and when the interval has not passed.
            AppLogger.log("Debounce found")
            callback?.onResult(false)
        } catch (e: Exception) {
            callback?.onResult(false)
            loadAd()
        }
    }

    class InterstitialShowCallback(private val adKey: String) : FullScreenContentCallback() {
        override fun onAdClicked() {
            AppAnalytics.instance.trackAdClick()
            NativeAdManager2.logAdClick(adKey)
        }

        override fun onAdDismissedFullScreenContent() {
            loadAd()
            lastShownTime.set(System.currentTimeMillis())
        }

        override fun onAdFailedToShowFullScreenContent(error: AdError) {
            loadedAd.set(null)
            AppLogger.log("Unexpected interstitial ad error : %s", error.message)
            // Retry loading after a short delay
            ForegroundTracker.getInstance().lifecycleScope.launch {
                // Runs in the foreground tracker's lifecycle scope, so the retry is cancelled if
                // that lifecycle is destroyed first.
                delay(1000)
                loadAd()
            }
        }
    }

    class InterstitialLoadCallback : InterstitialAdLoadCallback() {
        override fun onAdLoaded(interstitialAd: InterstitialAd) {
            AppLogger.log("Interstitial Ad Loaded")
            loadedAd.set(Pair(interstitialAd, System.currentTimeMillis()))
            isLoading.set(false)
        }

        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            AppLogger.log("Interstitial ad load failed : %s", loadAdError.message)
            // No retry here; the next attempt happens only when loadAd is called again.
            isLoading.set(false)
        }
    }
}
