/*
 * Keeps at most one preloaded Facebook interstitial in an atomic slot and shows it when enough
 * time has passed since the last show. loadAd starts a request only when the slot is empty and no
 * other load is in flight. InterstitialLoadListener fills the slot and clears the loading flag.
 * showAd empties the slot before showing the ad. If the ad is missing or invalidated, showAd falls
 * back to InterstitialAdManager when NativeAdManager2.admobOnFailed is set; otherwise it reports
 * false to the callback.
 */
package ads

import androidx.fragment.app.FragmentActivity
import com.facebook.ads.AbstractAdListener
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAd
import ads.nativead.AdCallback
import ads.nativead.AdManager
import ads.nativead.NativeAdManager as AdUnitConfig
import ads.nativead.NativeAdManager2
import interstitial.InterstitialAdManager
import piano.vault.hide.photos.videos.privacy.locker.setting.other.MyApplication
import analytics.AppAnalytics
import logging.AppLogger
import model.AdHolder
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference

/**
 * Loads and shows Facebook Audience Network interstitial ads.
 */
internal object InterstitialAdHelper {
    /**
     * showAd takes the ad with getAndSet(null), so two callers can never get the same ad, and
     * loadAd returns early while this slot is non-null.
     */
    private val loadedAd = AtomicReference<AdHolder?>()
    /**
     * True while one load request is in flight; cleared by the load listener on success or error,
     * or by loadAd's catch.
     */
    private val loading = AtomicBoolean()
    /**
     * Starts at construction time, so the first show also waits the full gap. Example: with a gap
     * of 30000 ms and a last show at t=0, a call at t=20000 gives timePassed 20000, which is not
     * above 30000, so it takes the debounce path.
     */
    private val lastShownTime = AtomicLong(System.currentTimeMillis())

    // Shows the loaded ad only when enough time has passed since the last one
    fun showAd(activity: FragmentActivity, adKey: String, callback: AdCallback?) {
        try {
            if (AdUnitConfig.isEnabled()) {
                val timePassed = System.currentTimeMillis() - lastShownTime.get()
                // The value of AdManager.requestCounter is used here as the minimum gap in
                // milliseconds; the comparison is strict.
                if (timePassed > AdManager.requestCounter.get()) {
                    // Show Ad Here!
                    val adHolder = loadedAd.getAndSet(null)

                    // Throws IllegalStateException when the slot was empty; the catch below then
                    // runs the fallback and starts a new load.
                    checkNotNull(adHolder) { "interstitialAd is not loaded" }

                    val interstitialAd = adHolder.ad as InterstitialAd

                    // The slot is already emptied at this point, so the loadAd call here can start
                    // a fresh request.
                    if (interstitialAd.isAdInvalidated) {
                        AppLogger.info("Interstitial ad expired")
                        loadAd()

                        if (NativeAdManager2
                                .admobOnFailed
                        ) {
                            InterstitialAdManager.showAd(activity, adKey, callback)
                        } else {
                            if (callback != null) {
                                callback.onResult(false)
                            }
                        }
                        return
                    }

                    interstitialAd.buildLoadAdConfig()
                        .withAdListener(InterstitialDismissListener(adKey))
                        .build()

                    // The timestamp is set and the callback is told true before show() is called.
                    lastShownTime.set(System.currentTimeMillis())
                    if (callback != null) {
                        callback.onResult(true)
                    }
                    interstitialAd.show()
                    return
                }
            }

            // Reached when ads are disabled or the gap has not yet passed.
            AppLogger.info("Debounce found")

            if (callback != null) {
                callback.onResult(false)
            }

        } catch (e: Exception) {
            // Catches the missing-ad case from checkNotNull as well as any other failure, then
            // refills through loadAd.
            if (NativeAdManager2
                    .admobOnFailed
            ) InterstitialAdManager.showAd(activity, adKey, callback)
            else callback?.onResult(false)
            loadAd()
        }
    }


    fun loadAd() {
        try {
            if (!AdUnitConfig.isEnabled() || loadedAd.get() != null) return
            // getAndSet checks and claims the flag in one atomic step, so concurrent callers start
            // only one request.
            if (loading.getAndSet(true)) return
            val adUnitId = AdUnitConfig.getPlacementId(1, false)
            AppLogger.info("Loading interstitial ad using %s", adUnitId)
            val app =
                MyApplication.instance.applicationContext
            val interstitialAd = InterstitialAd(app, adUnitId)
            interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                    .withAdListener(InterstitialLoadListener(interstitialAd))
                    .build()
            )
        } catch (e: Exception) {
            AppLogger.error(e, "Interstitial ad load failed")
            // Clearing the flag lets a later call retry.
            loading.set(false)
        }
    }


    private class InterstitialDismissListener(
        private val adKey: String
    ) : AbstractAdListener() {
        override fun onAdClicked(ad: Ad) {
            AppAnalytics.keepAppUnlocked()
            NativeAdManager2.logAdClick(adKey)
        }

        /**
         * Restarting the timer here makes the gap count from dismissal as well as from the show.
         */
        override fun onInterstitialDismissed(ad: Ad) {
            // Ad Dismissed,load the next one
            loadAd()
            lastShownTime.set(System.currentTimeMillis())
        }
    }

    private class InterstitialLoadListener(
        private val interstitialAd: InterstitialAd
    ) : AbstractAdListener() {
        override fun onAdLoaded(ad: Ad) {
            AppLogger.info("Interstitial Ad Loaded")
            // The ad is stored with its load time.
            loadedAd.set(
                AdHolder(
                    interstitialAd, System.currentTimeMillis()
                )
            )
            loading.set(false)
        }

        override fun onError(ad: Ad, error: AdError) {
            AppLogger.info(
                "Interstitial ad load failed : %s", error.errorMessage
            )
            // The slot stays empty until the next loadAd call.
            loading.set(false)
        }
    }
}
