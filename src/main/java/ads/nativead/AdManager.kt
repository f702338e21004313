/*
 * Picks between AdMob, Audience Network and IronSource for native and interstitial ads, using
 * flags held by NativeAdManager2, which initAds refreshes before starting the SDKs. Later preload,
 * load and show calls read the same flags to choose a provider. A native ad is shown in three
 * steps: createAdView inflates a provider-specific view, bindNativeAd places and styles it inside
 * the slot, and unregisterAdView and releaseNativeAd tear it down.
 */
package ads.nativead

import interstitial.InterstitialAdManager as AdmobInterstitialManager
import admob.AdmobNativeAdManager
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.facebook.ads.AudienceNetworkAds
import com.facebook.ads.NativeAdLayout
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.button.MaterialButton
import com.google.firebase.analytics.FirebaseAnalytics
import com.ironsource.mediationsdk.IronSource
import ads.NativeAdManager as FacebookNativeAdManager
import ads.InterstitialAdHelper
import ads2.InterstitialAdManager
import logging.AppLogger
import piano.vault.hide.photos.videos.privacy.locker.ads.NativeConfig
import piano.vault.hide.photos.videos.privacy.locker.setting.other.MyApplication
import app.res.ViewIds
import app.cloud.drive.ErrorReporter
import common.dpToPx
import java.util.concurrent.atomic.AtomicInteger

object AdManager {

    val requestCounter = AtomicInteger()

    /**
     * Fallback pixel margins in setMargins order: left, top, right, bottom.
     */
    private val defaultMargins = arrayOf(4.dpToPx(), 2.dpToPx(), 4.dpToPx(), 6.dpToPx())

    private fun logInitResult(result: AudienceNetworkAds.InitResult) {
        AppLogger.log("AudienceNetworkAds %s -> %s", result.message, result.isSuccess)
    }

    fun bindNativeAd(adLayout: FrameLayout, root: View, config: NativeConfig) {
        val margin = try {
            // The string "8 4 8 4" becomes four dp-converted pixel values, and values past the
            // fourth are ignored. "8 4" gives two values, which takeIf rejects. A null margin or a
            // non-number throws; both fall back to defaultMargins.
            config.margin!!.split(" ").map { it.toInt().dpToPx() }.toTypedArray()
                .takeIf { it.size >= 4 } ?: defaultMargins
        } catch (e: Exception) {
            defaultMargins
        }
        adLayout.apply {
            // Clearing first leaves exactly one ad view in the slot when the same layout is bound
            // again.
            removeAllViews()
            addView(root)
        }
        if (root is CardView) {
            val elevation = config.elevation.dpToPx()
            val radius = config.radius.dpToPx()
            root.cardElevation = elevation.toFloat()
            root.radius = radius.toFloat()
        }
        // A bad color string or a missing button leaves the default tint instead of failing the
        // whole bind.
        try {
            config.btnColor?.let {
                val colorStateList = ColorStateList.valueOf(Color.parseColor(it))
                root.findViewById<MaterialButton>(ViewIds.adButton).backgroundTintList = colorStateList
            }
        } catch (e: Exception) {
        }
        // The cast relies on root holding FrameLayout params as a child of adLayout. Setting the
        // params back makes the new margins take effect.
        val lp = root.layoutParams as FrameLayout.LayoutParams
        lp.apply {
            setMargins(margin[0], margin[1], margin[2], margin[3])
            root.layoutParams = lp
        }
        adLayout.visibility = View.VISIBLE
    }

    fun releaseNativeAd(ad: Any?) {
        // Only AdMob and Audience Network ads are destroyed; any other value, including null, is
        // ignored.
        when (ad) {
            is NativeAd -> {
                AdmobNativeAdManager.destroyAd(ad)
            }
            is com.facebook.ads.NativeAd -> {
                FacebookNativeAdManager.destroyAd(ad)
            }
        }
    }

    fun unregisterAdView(adView: View?, ad: Any?) {
        when (adView) {
            is NativeAdView -> {
                AdmobNativeAdManager.destroyView(adView)
            }
            is NativeAdLayout -> {
                FacebookNativeAdManager.destroyMediaView(adView)
            }
        }
        // This runs whatever adView was, so an Audience Network ad always has its view
        // registration undone.
        when (ad) {
            is com.facebook.ads.NativeAd -> {
                ad.unregisterView()
            }
        }
    }

    fun initAds(context: Context) {
        // The first exception stops all later SDK starts. It is logged to analytics and the error
        // reporter and is not rethrown.
        try {
            NativeAdManager2.fetchRemoteFlags()
            AudienceNetworkAds.buildInitSettings(context).withInitListener {
                logInitResult(it)
            }.initialize()
            MobileAds.initialize(context)
            IronSource.init(MyApplication.instance.applicationContext, "YOUR_IRONSOURCE_APP_KEY", IronSource.AD_UNIT.INTERSTITIAL)
            IronSource.init(MyApplication.instance.applicationContext, "YOUR_IRONSOURCE_APP_KEY", IronSource.AD_UNIT.REWARDED_VIDEO)
        } catch (e: Exception) {
            FirebaseAnalytics.getInstance(context).logEvent("ad_init_error", Bundle().apply {
                putString("error", e.message)
            })
            ErrorReporter.report(e)
        }
    }

    fun preloadAds() {
        // IronSource interstitials take precedence. Otherwise AdMob loads when Meta ads are hidden
        // or admobOnFailed is set, and Meta loads whenever it is not hidden, so both can preload
        // together.
        if (NativeAdManager2.ironSourceInterAd) {
            InterstitialAdManager.loadAd()
        } else {
            if (NativeAdManager2.hideMetaAds || NativeAdManager2.admobOnFailed) {
                AdmobInterstitialManager.loadAd()
            }
            if (!NativeAdManager2.hideMetaAds) {
                InterstitialAdHelper.loadAd()
            }
        }
    }

    fun preloadFallbackAds() {
        if (!NativeAdManager2.hideMetaAds) {
            FacebookNativeAdManager.preload()
        }
    }

    // True once more than expireHours hours have passed since lastLoadedAdTime.
    fun isExpired(lastLoadedAdTime: Long, expireHours: Long): Boolean {
        // If the ad loaded at t with expireHours 2, it counts as expired only once now is past t +
        // 7,200,000 ms; at exactly that moment it is not.
        return lastLoadedAdTime + expireHours * 60 * 60 * 1000 - System.currentTimeMillis() < 0
    }

    fun createAdView(adLayout: FrameLayout, nativeAd: Any, config: NativeConfig): View {
        val root = when (nativeAd) {
            is NativeAd -> {
                AdmobNativeAdManager.inflateAdView(adLayout, nativeAd, config)
            }
            is com.facebook.ads.NativeAd -> {
                FacebookNativeAdManager.inflateAdLayout(adLayout, nativeAd, config)
            }
            else -> throw IllegalStateException("Invalid ad type $nativeAd")
        }
        adLayout.setBackgroundColor(Color.TRANSPARENT)
        return root
    }

    fun loadNativeAd(config: NativeConfig, noAppCall: Boolean, lifecycleOwner: MutableLiveData<Any?>?) {
        // Audience Network serves only when Meta ads are not hidden, the config wants media and
        // noAppCall is false; every other case goes straight to AdMob.
        if (!NativeAdManager2.hideMetaAds && config.media && !noAppCall) {
            // With admobOnFailed set and no queued Meta ad, AdMob serves this request while the
            // Meta queue is refilled without an observer.
            if (NativeAdManager2.admobOnFailed && !FacebookNativeAdManager.hasQueuedAds()) {
                AppLogger.log("Fallback native ad to admob due to empty queue")
                AdmobNativeAdManager.loadAd(lifecycleOwner)
                FacebookNativeAdManager.preload()
                return
            }
            FacebookNativeAdManager.preload(lifecycleOwner)
        } else {
            AdmobNativeAdManager.loadAd(lifecycleOwner)
        }
    }

    fun showInterstitialAd(activity: FragmentActivity, adKey: String, callback: AdCallback?) {
        // Same precedence as preloadAds, except that Meta shows whenever it is not hidden; there
        // is no AdMob fallback at show time.
        if (NativeAdManager2.ironSourceInterAd) {
            InterstitialAdManager.showAd(activity, adKey, callback)
        } else if (NativeAdManager2.hideMetaAds) {
            AdmobInterstitialManager.showAd(activity, adKey, callback)
        } else {
            InterstitialAdHelper.showAd(activity, adKey, callback)
        }
    }

}
