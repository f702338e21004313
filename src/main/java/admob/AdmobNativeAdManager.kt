/*
 * Loads AdMob native ads and turns a loaded ad into a filled NativeAdView. loadAd starts one
 * request for the placement id from NativeAdManager and posts each loaded ad to the slot's
 * LiveData as a NativeAdItem carrying its load time and a ClickWrapper. The click listener reads
 * the same ClickWrapper, so a tap on an ad whose item was bound to a slot key sets the lock
 * bypass. inflateAdView picks a card by config.layout, fills it through populate and passes the
 * root to AdManager. destroyView and destroyAd free the view and the ad separately.
 */
package admob

import ads.nativead.AdManager
import ads.nativead.ClickWrapper
import ads.nativead.NativeAdItem
import ads.nativead.NativeAdManager
import analytics.AppAnalytics
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import app.binding.NativeAdCardBinding3
import app.binding.NativeAdItemBinding
import app.binding.NativeAdItemBinding2
import app.binding.NativeAdLargeBinding
import app.binding.RatingAdItemBinding
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import logging.AppLogger
import piano.vault.hide.photos.videos.privacy.locker.ads.NativeConfig
import piano.vault.hide.photos.videos.privacy.locker.setting.other.MyApplication

/**
 * Loads and shows AdMob native ads: the native slots' ads when Meta is hidden or has none queued.
 */
object AdmobNativeAdManager {

    /**
     * Releases the loaded ad itself, while destroyView releases only the view that showed it, so
     * each needs its own call.
     */
    fun destroyAd(nativeAd: NativeAd) {
        nativeAd.destroy()
    }

    fun destroyView(adView: NativeAdView) {
        adView.destroy()
    }

    // Loads one ad straight into the slot's LiveData; with no LiveData the ad is dropped.
    fun loadAd(callback: MutableLiveData<Any?>?) {
        try {
            // The posted item and the click listener below share this one ClickWrapper, so a key
            // bound on the item when it is shown is what onAdClicked sees.
            val clickWrapper = ClickWrapper()
            val adUnitId = NativeAdManager.getPlacementId(2, true)
            AdLoader.Builder(MyApplication.instance.applicationContext, adUnitId)
                .forNativeAd { nativeAd ->
                    AppLogger.info("AdMob native ad loaded")
                    // postValue works from any thread. If two ads arrive before the main thread
                    // runs, the observer sees only the later one. The timestamp records when the
                    // ad was loaded.
                    callback?.postValue(NativeAdItem(nativeAd, System.currentTimeMillis(), clickWrapper))
                }
                .withAdListener(object : AdListener() {
                    override fun onAdClicked() {
                        // keepUnlock is true only after bindKey, so a tap on an ad that was never
                        // shown under a slot key leaves the lock as it is.
                        if (clickWrapper.keepUnlock()) {
                            // don't lock the app
                            AppAnalytics.keepAppUnlocked()
                        }
                        // Clearing the key means a further tap bypasses the lock again only after
                        // bindKey is called anew.
                        clickWrapper.reset()
                    }

                    override fun onAdFailedToLoad(error: LoadAdError) {
                        // A failed load posts nothing, so the LiveData keeps whatever value it
                        // already held.
                        AppLogger.info("AdMob native ad load failed : %s", error.message)
                    }
                })
                .build()
                .loadAd(AdRequest.Builder().build())
        } catch (e: Exception) {
            // Errors thrown while building or starting the request are logged and swallowed, and
            // the caller is not told.
            AppLogger.error(e, "AdMob native ad load failed")
        }
    }

    // Layouts 2 to 5 each pick their own card. Any other value uses the default card.
    fun inflateAdView(adLayout: FrameLayout, nativeAd: NativeAd, config: NativeConfig): NativeAdView {
        // The inflater takes the slot's context, so the card is inflated with that screen's theme.
        val inflater = LayoutInflater.from(adLayout.context)
        val root: View
        val adView: NativeAdView
        // For example, layout 3 inflates NativeAdLargeBinding with a media view, layout 2 passes
        // null for the media view, and 0 or 7 fall to NativeAdCardBinding3.
        when (config.layout) {
            2 -> NativeAdItemBinding2.inflate(inflater).run {
                populate(this.adView, nativeAd, title, body, actionButton, icon, null)
                root = this.root
                adView = this.adView
            }
            3 -> NativeAdLargeBinding.inflate(inflater).run {
                populate(nativeAdView, nativeAd, headline, body, callToAction, icon, mediaView)
                root = this.root
                adView = nativeAdView
            }
            4 -> NativeAdItemBinding.inflate(inflater).run {
                populate(nativeAdView, nativeAd, headline, body, callToAction, icon, mediaView)
                root = this.root
                adView = nativeAdView
            }
            5 -> RatingAdItemBinding.inflate(inflater).run {
                // On the rating card, the title view gets the ad's headline and the headline view
                // gets the ad's body text.
                populate(this.adView, nativeAd, title, headline, actionButton, icon, mediaView)
                root = this.root
                adView = this.adView
            }
            else -> NativeAdCardBinding3.inflate(inflater).run {
                populate(nativeAdView, nativeAd, primaryText, secondaryText, actionButton, iconView, mediaView)
                root = this.root
                adView = nativeAdView
            }
        }
        // The card root goes to AdManager with the slot and config. The NativeAdView is returned
        // separately so the caller can later pass it to destroyView.
        AdManager.bindNativeAd(adLayout, root, config)
        return adView
    }

    private fun populate(
        adView: NativeAdView,
        nativeAd: NativeAd,
        headline: TextView,
        body: TextView,
        callToAction: TextView,
        icon: ImageView,
        mediaView: MediaView?
    ) {
        headline.text = nativeAd.headline
        body.text = nativeAd.body
        callToAction.text = nativeAd.callToAction
        // A missing call to action hides the button instead of showing an empty one.
        callToAction.visibility = if (nativeAd.callToAction != null) View.VISIBLE else View.GONE
        // With no icon, the image view is cleared.
        icon.setImageDrawable(nativeAd.icon?.drawable)
        adView.setHeadlineView(headline)
        adView.setBodyView(body)
        adView.setCallToActionView(callToAction)
        adView.setIconView(icon)
        // Cards with no media view register none.
        mediaView?.let { adView.setMediaView(it) }
        // This runs after every asset view is registered, so the ad view ties clicks and
        // impressions to those views.
        adView.setNativeAd(nativeAd)
    }
}
