package ads

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.d0_2
import com.facebook.ads.AdOptionsView
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdListener
import com.facebook.ads.NativeAdLayout
import java.lang.ref.SoftReference
import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicInteger
import ads.nativead.AdManager
import ads.nativead.AdUnitConfig
import ads.nativead.ClickWrapper
import ads.nativead.NativeAdItem
import piano.vault.hide.photos.videos.privacy.locker.ads.NativeConfig
import piano.vault.hide.photos.videos.privacy.locker.setting.other.MyApplication
import analytics.AppAnalytics
import logging.AppLogger
import app.res.ViewIds
import app.binding.NativeAdCardBinding
import app.binding.NativeAdCardBinding2
import app.binding.NativeAdCardBinding4
import app.binding.NativeAdSmallBinding
import util.CollectionsUtil

object NativeAdManager {
    /**
     * Holds ads that finished loading while no callback was waiting. preload hands them out oldest
     * first.
     */
    private val nativeAdQueue: Queue<NativeAdItem> = ConcurrentLinkedQueue()
    /**
     * Counts loads started but not yet finished. It is raised before each load and lowered on
     * load, on error, or when starting the load throws.
     */
    private val loadingCount = AtomicInteger()

    fun destroyAd(nativeAd: NativeAd) {
        nativeAd.destroy()
    }

    /**
     * Does nothing when the layout has no media view.
     */
    fun destroyMediaView(adLayout: NativeAdLayout) {
        val mediaView = adLayout.findViewById<MediaView>(ViewIds.mediaView)
        mediaView?.destroy()
    }


    fun hasQueuedAds() = !nativeAdQueue.isEmpty()

    fun preload(callback: d0_2? = null) {
        if (!AdUnitConfig.isEnabled) {
            return
        }
        // A softly held callback can be reclaimed under memory pressure. A load that finishes
        // after that is queued instead of delivered.
        val callbackRef = SoftReference(callback)

        try {
            if (callbackRef.get() != null && !nativeAdQueue.isEmpty()) {
                // Load from queue
                val callbackImpl = callbackRef.get()
                // Read again because the soft reference can be cleared between the two get()
                // calls.
                if (callbackImpl != null) {
                    val nativeAdItem = nativeAdQueue.remove()

                    // Drop the ad
                    if (AdManager.isExpired(nativeAdItem.timestamp, 1)) {
                        AppLogger.writer.info("Native Ad expired loading ad via callback")
                        // The expired item is already removed, so this retry moves on to the next
                        // queued item or a fresh load for the same callback.
                        preload(callbackRef.get())
                        return
                    }
                    callbackImpl.p(nativeAdItem)

                    AppLogger.writer.info("Native Ad loaded from queue")
                }

                // Preload
                preload()
                return
            } else {
                AppLogger.writer.info("Loading NativeAd...")

                // Pending loads count only when no callback is waiting
                val queuePlaces =
                    nativeAdQueue.size + if (callbackRef.get() != null) 0 else loadingCount.get()

                // Caps the queue at one ad. With an empty queue and one load in flight, the sum is
                // 1 without a callback, so nothing starts. With a callback it is 0, so the waiting
                // caller gets its own load.
                if (queuePlaces >= 1) {
                    AppLogger.writer.info("NativeAd queue is full ->%s", queuePlaces)
                    return
                }
            }
        } catch (e: Exception) {
            // An exception here still falls through to the load below. For example, remove() on a
            // queue emptied by another thread throws NoSuchElementException.
            AppLogger.writer.error(e, "No Native Ads are in queue")
        }

        // Load
        try {
            // Counted before the load starts, so concurrent preload calls see it in the cap check.
            loadingCount.incrementAndGet()
            val app = MyApplication.instance.applicationContext
            val clickWrapperImpl = ClickWrapper()

            val adUnitId = AdUnitConfig.adUnitIdFor(2, false)

            val ad = NativeAd(app, adUnitId)

            val loadAdConfig = ad.buildLoadAdConfig()
                .withAdListener(NativeLoadListener(ad, clickWrapperImpl, callbackRef))
                .build()

            ad.loadAd(loadAdConfig)
        } catch (e: Exception) {
            AppLogger.writer.error(e, "Native ad load failed")
            // Undoes the count when the load could not start, so the cap does not stay reached.
            loadingCount.decrementAndGet()
        }
    }


    fun inflateAdLayout(
        adLayout: FrameLayout, nativeAd: NativeAd, config: NativeConfig
    ): NativeAdLayout {
        // Detaches the ad from any views it was registered with before it is registered to the new
        // ones.
        nativeAd.unregisterView()


        val color = Color.parseColor("#969aa2")


        // Layouts 2, 4 and 5 each pick their own card. Any other value uses the default card.
        when (config.layout) {
            2 -> {
                val binding = NativeAdCardBinding2.inflate(LayoutInflater.from(adLayout.context))

                binding.mediaView.visibility = View.VISIBLE

                binding.nativeAdTitle.text = nativeAd.advertiserName
                binding.bodyText.text = nativeAd.adBodyText
                binding.cta.visibility =
                    if (nativeAd.hasCallToAction()) View.VISIBLE else View.GONE
                binding.cta.text = nativeAd.adCallToAction

                val adOptionsView: AdOptionsView =
                    AdOptionsView(adLayout.context, nativeAd, binding.nativeAdView)
                adOptionsView.setIconColor(color)
                // Clearing first leaves the AdOptionsView as the container's only child, at index
                // 0.
                binding.contentLayout.removeAllViews()
                binding.contentLayout.addView(adOptionsView, 0)

                // Only the title and the call-to-action are passed as clickable views.
                nativeAd.registerViewForInteraction(
                    binding.root,
                    binding.mediaView,
                    binding.coverMedia,
                    CollectionsUtil.arrayListOf(binding.nativeAdTitle, binding.cta)
                )
                AdManager.bindNativeAd(adLayout, binding.root, config)
                return binding.nativeAdView

            }


            4 -> {
                val binding = NativeAdSmallBinding.inflate(LayoutInflater.from(adLayout.context))

                binding.mediaView.visibility = View.VISIBLE

                binding.primary.text = nativeAd.advertiserName
                binding.bodyText.text = nativeAd.adBodyText
                binding.cta.visibility =
                    if (nativeAd.hasCallToAction()) View.VISIBLE else View.GONE
                binding.cta.text = nativeAd.adCallToAction

                val adOptionsView = AdOptionsView(adLayout.context, nativeAd, binding.nativeAdView)
                adOptionsView.setIconColor(color)
                binding.container.removeAllViews()
                binding.container.addView(adOptionsView, 0)

                nativeAd.registerViewForInteraction(
                    binding.root,
                    binding.mediaView,
                    binding.mediaOne,
                    CollectionsUtil.arrayListOf(binding.primary, binding.cta)
                )
                AdManager.bindNativeAd(adLayout, binding.root, config)
                return binding.nativeAdView

            }


            5 -> {
                val binding = NativeAdCardBinding4.inflate(LayoutInflater.from(adLayout.context))

                binding.mediaView.visibility = View.VISIBLE

                binding.nativeAdTitle.text = nativeAd.advertiserName
                binding.bodyText.text = nativeAd.adBodyText
                binding.cta.visibility =
                    if (nativeAd.hasCallToAction()) View.VISIBLE else View.GONE
                binding.cta.text = nativeAd.adCallToAction

                val adOptionsView = AdOptionsView(adLayout.context, nativeAd, binding.nativeAdView)
                adOptionsView.setIconColor(color)
                binding.container.removeAllViews()
                binding.container.addView(adOptionsView, 0)

                nativeAd.registerViewForInteraction(
                    binding.root,
                    binding.mediaView,
                    binding.mediaTwo,
                    CollectionsUtil.arrayListOf(binding.nativeAdTitle, binding.cta)
                )
                AdManager.bindNativeAd(adLayout, binding.root, config)
                return binding.nativeAdView

            }


            else -> {
                val binding = NativeAdCardBinding.inflate(LayoutInflater.from(adLayout.context))

                binding.mediaView.visibility = View.VISIBLE

                binding.nativeAdTitle.text = nativeAd.advertiserName
                // This card shows the body text in sponsoredLabel rather than a body view.
                binding.sponsoredLabel.text = nativeAd.adBodyText
                binding.cta.visibility =
                    if (nativeAd.hasCallToAction()) View.VISIBLE else View.GONE
                binding.cta.text = nativeAd.adCallToAction

                val adOptionsView: AdOptionsView =
                    AdOptionsView(adLayout.context, nativeAd, binding.nativeAdView)
                adOptionsView.setIconColor(color)
                binding.container.removeAllViews()
                binding.container.addView(adOptionsView, 0)

                nativeAd.registerViewForInteraction(
                    binding.root, binding.mediaView, binding.adIcon,
                    CollectionsUtil.arrayListOf(
                        binding.nativeAdTitle, binding.cta
                    )
                )
                AdManager.bindNativeAd(adLayout, binding.root, config)
                return binding.nativeAdView

            }
        }


    }


    private class NativeLoadListener(
        private val nativeAd: NativeAd,
        private val clickWrapper: ClickWrapper,
        private val reference: SoftReference<d0_2?>
    ) : NativeAdListener {
        override fun onMediaDownloaded(ad: Ad) {
        }

        override fun onAdClicked(ad: Ad) {
            AppLogger.writer.info("KeepUnlock -> %s", clickWrapper.keepUnlock())
            if (clickWrapper.keepUnlock()) {
                // don't lock the app
                AppAnalytics.keepAppUnlocked()
            }
            // Reset after every click, so the next click starts from a fresh state.
            clickWrapper.reset()
        }

        override fun onLoggingImpression(ad: Ad) {
        }

        override fun onAdLoaded(ad: Ad) {
            val item = NativeAdItem(nativeAd, System.currentTimeMillis(), clickWrapper)

            // Delivered straight to the waiting callback if it is still reachable. Otherwise it is
            // queued for a later preload call.
            reference.get()
                ?.let {
                    it.p(item)
                    AppLogger.writer.info("Native Ad loaded directly")
                } ?: run {
                AppLogger.writer.info("Native Ad added to queue")
                nativeAdQueue.add(item)
            }
            // Lowered before preload(), so this finished load no longer counts toward the cap.
            loadingCount.decrementAndGet()

            // Preload the next
            preload()
        }

        override fun onError(ad: Ad, adError: AdError) {
            AppLogger.writer.info("Native ad load failed : %s", adError.errorMessage)
            // A failed load is not retried here. The next preload call starts another.
            loadingCount.decrementAndGet()
        }
    }
}
