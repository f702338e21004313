/*
 * Keeps a queue of preloaded Facebook native ads, hands them to a waiting MutableLiveData, and
 * renders a native ad into one of four card layouts. With a waiting caller and a non-empty queue,
 * preload serves the queue head, drops expired items and retries. Otherwise it starts a load when
 * queued items plus pending loads are below one. NativeLoadListener posts the loaded ad straight
 * to the caller if the soft reference still holds it, or enqueues it, then lowers the pending
 * count and calls preload again to refill. inflateAdLayout takes a loaded ad, fills the binding
 * chosen by config.layout, registers it for interaction and passes it to AdManager.bindNativeAd.
 */
package ads

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.MutableLiveData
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
import ads.nativead.NativeAdManager as AdUnitConfig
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

object NativeAdManager {
    /**
     * A thread-safe queue shared by preload and the load listener; each item carries its load
     * timestamp for the expiry check.
     */
    private val nativeAdQueue: Queue<NativeAdItem> = ConcurrentLinkedQueue()
    /**
     * Number of in-flight loads: raised before each request and lowered once on success, error or
     * a thrown exception.
     */
    private val loadingCount = AtomicInteger()

    fun destroyAd(nativeAd: NativeAd) {
        nativeAd.destroy()
    }

    fun destroyMediaView(adLayout: NativeAdLayout) {
        val mediaView = adLayout.findViewById<MediaView>(ViewIds.mediaView)
        mediaView?.destroy()
    }


    fun hasQueuedAds() = !nativeAdQueue.isEmpty()

    fun preload(callback: MutableLiveData<Any?>? = null) {
        if (!AdUnitConfig.isEnabled()) {
            return
        }
        // If memory is reclaimed while a load is pending, get() returns null and the listener
        // enqueues the ad instead of posting it.
        val callbackRef = SoftReference(callback)

        try {
            if (callbackRef.get() != null && !nativeAdQueue.isEmpty()) {
                // Load from queue
                val callbackImpl = callbackRef.get()
                if (callbackImpl != null) {
                    // remove() throws NoSuchElementException if the queue emptied after the
                    // isEmpty check; the catch below logs it and execution falls through to a
                    // fresh load.
                    val nativeAdItem = nativeAdQueue.remove()

                    // Drop the ad
                    if (AdManager.isExpired(nativeAdItem.timestamp, 1)) {
                        AppLogger.info("Native Ad expired loading ad via callback")
                        preload(callbackRef.get())
                        return
                    }
                    callbackImpl.postValue(nativeAdItem)

                    AppLogger.info("Native Ad loaded from queue")
                }

                // Preload
                preload()
                return
            } else {
                AppLogger.info("Loading NativeAd...")

                // Pending loads count only when no callback is waiting
                val queuePlaces =
                    nativeAdQueue.size + if (callbackRef.get() != null) 0 else loadingCount.get()

                if (queuePlaces >= 1) {
                    AppLogger.info("NativeAd queue is full ->%s", queuePlaces)
                    return
                }
            }
        } catch (e: Exception) {
            AppLogger.error(e, "No Native Ads are in queue")
        }

        // Load
        try {
            // Raised before the request so that concurrent calls without a callback count this
            // load.
            loadingCount.incrementAndGet()
            val app = MyApplication.instance.applicationContext
            val clickWrapperImpl = ClickWrapper()

            val adUnitId = AdUnitConfig.getPlacementId(2, false)

            val ad = NativeAd(app, adUnitId)

            val loadAdConfig = ad.buildLoadAdConfig()
                .withAdListener(NativeLoadListener(ad, clickWrapperImpl, callbackRef))
                .build()

            ad.loadAd(loadAdConfig)
        } catch (e: Exception) {
            AppLogger.error(e, "Native ad load failed")
            // Restores the count for a load attempt that threw.
            loadingCount.decrementAndGet()
        }
    }


    fun inflateAdLayout(
        adLayout: FrameLayout, nativeAd: NativeAd, config: NativeConfig
    ): NativeAdLayout {
        // Clears any earlier registration so that the same ad can be bound to a newly inflated
        // layout.
        nativeAd.unregisterView()


        // Parsed on each call and applied to the AdOptionsView icon in every branch.
        val color = Color.parseColor("#969aa2")


        // Values 2, 4 and 5 pick specific bindings, and any other value uses NativeAdCardBinding.
        // Each branch returns the NativeAdLayout inside its new binding, not adLayout.
        when (config.layout) {
            2 -> {
                val binding = NativeAdCardBinding2.inflate(LayoutInflater.from(adLayout.context))

                binding.iconMedia.visibility = View.VISIBLE

                binding.titleText.text = nativeAd.advertiserName
                binding.bodyText.text = nativeAd.adBodyText
                binding.actionButton.visibility =
                    if (nativeAd.hasCallToAction()) View.VISIBLE else View.GONE
                binding.actionButton.text = nativeAd.adCallToAction

                val adOptionsView: AdOptionsView =
                    AdOptionsView(adLayout.context, nativeAd, binding.nativeAdLayout)
                adOptionsView.setIconColor(color)
                // The container is cleared first, so the options view becomes its only child at
                // index 0.
                binding.contentLayout.removeAllViews()
                binding.contentLayout.addView(adOptionsView, 0)

                // Besides the root and two media views, only the title and the action button are
                // passed as clickable views.
                nativeAd.registerViewForInteraction(
                    binding.root,
                    binding.iconMedia,
                    binding.coverMedia,
                    arrayListOf<View>(binding.titleText, binding.actionButton)
                )
                AdManager.bindNativeAd(adLayout, binding.root, config)
                return binding.nativeAdLayout

            }


            4 -> {
                val binding = NativeAdSmallBinding.inflate(LayoutInflater.from(adLayout.context))

                // Layouts 4 and 5 share field names but swap roles: here mediaTwo is made visible
                // and passed as the main media view.
                binding.mediaTwo.visibility = View.VISIBLE

                binding.titleText.text = nativeAd.advertiserName
                binding.bodyText.text = nativeAd.adBodyText
                binding.actionButton.visibility =
                    if (nativeAd.hasCallToAction()) View.VISIBLE else View.GONE
                binding.actionButton.text = nativeAd.adCallToAction

                val adOptionsView = AdOptionsView(adLayout.context, nativeAd, binding.adLayout)
                adOptionsView.setIconColor(color)
                binding.container.removeAllViews()
                binding.container.addView(adOptionsView, 0)

                nativeAd.registerViewForInteraction(
                    binding.root,
                    binding.mediaTwo,
                    binding.mediaOne,
                    arrayListOf<View>(binding.titleText, binding.actionButton)
                )
                AdManager.bindNativeAd(adLayout, binding.root, config)
                return binding.adLayout

            }


            5 -> {
                val binding = NativeAdCardBinding4.inflate(LayoutInflater.from(adLayout.context))

                // Unlike layout 4, mediaOne is the visible main media view here.
                binding.mediaOne.visibility = View.VISIBLE

                binding.titleText.text = nativeAd.advertiserName
                binding.bodyText.text = nativeAd.adBodyText
                binding.actionButton.visibility =
                    if (nativeAd.hasCallToAction()) View.VISIBLE else View.GONE
                binding.actionButton.text = nativeAd.adCallToAction

                val adOptionsView = AdOptionsView(adLayout.context, nativeAd, binding.adLayout)
                adOptionsView.setIconColor(color)
                binding.container.removeAllViews()
                binding.container.addView(adOptionsView, 0)

                nativeAd.registerViewForInteraction(
                    binding.root,
                    binding.mediaOne,
                    binding.mediaTwo,
                    arrayListOf<View>(binding.titleText, binding.actionButton)
                )
                AdManager.bindNativeAd(adLayout, binding.root, config)
                return binding.adLayout

            }


            else -> {
                val binding = NativeAdCardBinding.inflate(LayoutInflater.from(adLayout.context))

                binding.adMedia.visibility = View.VISIBLE

                binding.adTitleText.text = nativeAd.advertiserName
                // This card shows the body text in adText rather than a body view.
                binding.adText.text = nativeAd.adBodyText
                binding.adButton.visibility =
                    if (nativeAd.hasCallToAction()) View.VISIBLE else View.GONE
                binding.adButton.text = nativeAd.adCallToAction

                val adOptionsView: AdOptionsView =
                    AdOptionsView(adLayout.context, nativeAd, binding.nativeAdLayout)
                adOptionsView.setIconColor(color)
                binding.adContentLayout.removeAllViews()
                binding.adContentLayout.addView(adOptionsView, 0)

                nativeAd.registerViewForInteraction(
                    binding.root, binding.adMedia, binding.adIconMedia,
                    arrayListOf<View>(
                        binding.adTitleText, binding.adButton
                    )
                )
                AdManager.bindNativeAd(adLayout, binding.root, config)
                return binding.nativeAdLayout

            }
        }


    }


    private class NativeLoadListener(
        private val nativeAd: NativeAd,
        private val clickWrapper: ClickWrapper,
        private val reference: SoftReference<MutableLiveData<Any?>?>
    ) : NativeAdListener {
        override fun onMediaDownloaded(ad: Ad) {
        }

        override fun onAdClicked(ad: Ad) {
            // keepUnlock() is read before reset(), so the decision reflects only the state
            // recorded before this click.
            AppLogger.info("KeepUnlock -> %s", clickWrapper.keepUnlock())
            if (clickWrapper.keepUnlock()) {
                // don't lock the app
                AppAnalytics.keepAppUnlocked()
            }
            clickWrapper.reset()
        }

        override fun onLoggingImpression(ad: Ad) {
        }

        override fun onAdLoaded(ad: Ad) {
            // This timestamp is what preload later passes to AdManager.isExpired.
            val item = NativeAdItem(nativeAd, System.currentTimeMillis(), clickWrapper)

            // postValue can be called from any thread; when the caller is gone, the ad waits in
            // the queue instead.
            reference.get()
                ?.let {
                    it.postValue(item)
                    AppLogger.info("Native Ad loaded directly")
                } ?: run {
                AppLogger.info("Native Ad added to queue")
                nativeAdQueue.add(item)
            }
            // Lowered before preload so that this load no longer counts. Example: after a direct
            // post, the queue holds 0 and the pending count is 0, so preload starts another load;
            // after an enqueue, the queue holds 1 and no load starts.
            loadingCount.decrementAndGet()

            // Preload the next
            preload()
        }

        override fun onError(ad: Ad, adError: AdError) {
            AppLogger.info("Native ad load failed : %s", adError.errorMessage)
            // There is no retry here; the next preload call starts a new request.
            loadingCount.decrementAndGet()
        }
    }
}
