/*
 * Reads ad rules from the remote config JSON "adConfigs" into shared maps and sets, then uses them
 * to decide how native ad slots are sized and filled and when interstitials appear. Native loads
 * enter through an activity, fragment or dialog variant that resolves a NativeAdViewModel and
 * hands off to loadNativeWithViewModel, which sizes the container, observes the view model's ad
 * and swaps views as items arrive. Interstitials come from logAdEvent and showInterstitial, gated
 * by interstitialKeys and interstitialFlows, or from shared preference changes whose keys are
 * listed in preferenceAds. The enabled flag stops native loading and every interstitial path,
 * though logAdEvent still logs the event.
 */
package ads.nativead

import android.content.SharedPreferences
import android.view.View
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.gson.Gson
import kotlinx.coroutines.launch
import logging.AppLogger
import piano.vault.hide.photos.videos.privacy.R
import piano.vault.hide.photos.videos.privacy.locker.ads.AdJson
import piano.vault.hide.photos.videos.privacy.locker.ads.AdPrefItem
import piano.vault.hide.photos.videos.privacy.locker.ads.NativeConfig
import piano.vault.hide.photos.videos.privacy.locker.setting.other.ForegroundTracker
import piano.vault.hide.photos.videos.privacy.locker.setting.other.MyApplication
import piano.vault.hide.photos.videos.privacy.locker.setting.other.PreferenceStore
import piano.vault.hide.photos.videos.privacy.locker.utils.LeakHelper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import util.AdsEligibility
import app.cloud.drive.ErrorReporter
import java.util.concurrent.atomic.AtomicBoolean

object NativeAdManager : SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Java callers reach the singleton through this getter, which returns the object itself.
     */
    @JvmStatic
    val instance: NativeAdManager get() = this

    /**
     * Maps a preference key to its rule; a change to one of these keys may show an interstitial.
     */
    private val preferenceAds     = HashMap<String, AdPrefItem>()
    /**
     * Insertion order matters, because isInterstitialAllowed uses the first flow whose value
     * contains the key.
     */
    private val interstitialFlows = LinkedHashSet<AdFlowItem>()
    /**
     * A key mapped to null selects hiddenNativeConfig, while an absent key selects
     * defaultNativeConfig.
     */
    private val nativeConfigs     = HashMap<String, NativeConfig>()
    /**
     * Keys listed here allow an interstitial without consulting any flow.
     */
    private val interstitialKeys  = LinkedHashSet<String>()

    /**
     * Reset from AdsEligibility on every loadConfig call.
     */
    private var enabled           = true

    /**
     * The config is read once, when the object is first used; later refreshes need an explicit
     * loadConfig call.
     */
    init { loadConfig() }

    // Fallback configs for keys without a usable entry in nativeConfigs
    private val defaultNativeConfig = NativeConfig(false, true)
    private val hiddenNativeConfig  = NativeConfig()

    // Returns the placement id for the given slot, either from the provider or the built-in ids
    @JvmStatic
    fun getPlacementId(type: Int, useProvider: Boolean): String {
        // With useProvider the name comes from NativeAdManager2; otherwise only types 1 and 2 have
        // ids, and any other type yields an empty string.
        if (useProvider) {
            return NativeAdManager2.getPlacementName(type)
        }
        return when (type) {
            1    -> "YOUR_PLACEMENT_ID_1"
            2    -> "YOUR_PLACEMENT_ID_2"
            else -> ""
        }
    }

    // ── UI loading entry points ──────────────────────────────────────────────────

    @JvmStatic
    fun loadNative(activity: FragmentActivity, adLayout: FrameLayout, key: String) {
        loadNativeInternal(activity, adLayout, key, null)
    }

    @JvmStatic
    fun loadNativeInternal(
        activity: FragmentActivity,
        adLayout: FrameLayout,
        key: String,
        callback: NativeAdCallback? = null
    ) {
        // Activity-scoped, so every slot loaded through this activity shares one view model.
        val viewModel: NativeAdViewModel by activity.viewModels()
        loadNativeWithViewModel(activity, viewModel, adLayout, key, callback)
    }

    fun loadNativeInDialog(
        dialog: AppCompatDialog,
        storeOwner: ViewModelStoreOwner,
        adLayout: FrameLayout,
        key: String,
        callback: NativeAdCallback? = null
    ) {
        // The caller supplies the store that holds the view model, while the dialog itself is the
        // lifecycle owner for observing.
        val provider = ViewModelProvider(storeOwner)
        val viewModel = provider.get(NativeAdViewModel::class.java)
        loadNativeWithViewModel(dialog, viewModel, adLayout, key, callback)
    }

    fun loadNativeInFragment(
        fragment: Fragment,
        adLayout: FrameLayout,
        key: String,
        callback: NativeAdCallback? = null
    ) {
        // Fragment-scoped, so the view model is cleared with the fragment rather than the
        // activity.
        val viewModel: NativeAdViewModel by fragment.viewModels()
        loadNativeWithViewModel(fragment, viewModel, adLayout, key, callback)
    }

    // ── Core loading logic ───────────────────────────────────────────────────────

    fun loadNativeWithViewModel(
        lifecycleOwner: LifecycleOwner,
        viewModel: NativeAdViewModel,
        adLayout: FrameLayout,
        key: String,
        callback: NativeAdCallback?
    ) {
        if (!enabled) return

        // A non-null entry wins. Otherwise a key mapped to null gets hiddenNativeConfig, and a
        // missing key gets NativeConfig(false, true).
        val config = nativeConfigs[key]
            ?: if (key in nativeConfigs) hiddenNativeConfig else defaultNativeConfig

        // This runs before the on check, so an off or hidden slot collapses even though no ad
        // loads.
        adLayout.visibility = if (config.hide || !config.on) View.GONE else View.VISIBLE
        // Layout 5 reserves no height; other layouts reserve one from dimens while the ad loads.
        // For example, layout 2 gives _50sdp, and an unknown layout such as 7 falls back to
        // _110sdp.
        adLayout.minimumHeight = if (config.layout == 5) {
            0
        } else {
            adLayout.context.resources.getDimension(
                when (config.layout) {
                    0, 1 -> if (config.media) R.dimen.tablet else R.dimen._110sdp
                    2    -> R.dimen._50sdp
                    3    -> R.dimen._200sdp
                    4    -> R.dimen._230sdp
                    else -> R.dimen._110sdp
                }
            ).toInt()
        }

        // An off slot stops here after being sized, so nothing is observed or reloaded for it.
        if (!config.on) return

        // The observer and releaseAdObject both capture these, so they track the ad currently
        // shown in this layout across emissions.
        var adView: View?   = null
        var adObject: Any?  = null

        // The view is always unregistered, but the ad object is released only when destroyAd is
        // true.
        fun releaseAdObject(destroyAd: Boolean = false) {
            AdManager.unregisterAdView(adView, adObject)
            if (destroyAd) {
                AdManager.releaseNativeAd(adObject)
            }
        }

        // Every emitted item replaces the layout's content, and observing with lifecycleOwner
        // stops updates once it is destroyed.
        viewModel.getOrLoadAd(key, config, false)
            .observe(lifecycleOwner) { value ->
                val item = value as NativeAdItem
                // destroyAd = true only when a different ad object replaces the current one
                val isNewAd = adObject != null && adObject != item.nativeAd
                // On the first emission adObject is null, so nothing is destroyed; a later
                // emission of the same object only rebuilds the view, and a different object
                // destroys the old one.
                releaseAdObject(isNewAd)
                adObject = item.nativeAd
                adView   = AdManager.createAdView(adLayout, item.nativeAd, config)
                item.clickWrapper.bindKey(key)
            }

        if (config.reload) {
            lifecycleOwner.lifecycleScope.launch {
                // Reload the ad on every resume after the first one
                val firstVisit = AtomicBoolean(false)
                lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    // getAndSet returns false on the first RESUMED state, which follows the
                    // initial load, so only later resumes call reloadAd.
                    if (firstVisit.getAndSet(true)) {
                        viewModel.reloadAd(key, config, false)
                    }
                }
            }
        }

        // On destroy only the view is unregistered; the ad object is not released here.
        LeakHelper.doOnDestroy(lifecycleOwner) {
            releaseAdObject(destroyAd = false)
        }
    }

    // ── Config ───────────────────────────────────────────────────────────────────

    fun loadConfig() {
        try {
            // Eligibility is reread on each call, so enabled can change between loads.
            enabled = AdsEligibility.isAdsEnabled(MyApplication.instance)
            // A null string fails the !! check and lands in the catch, just like malformed JSON.
            val json = FirebaseRemoteConfig.getInstance()
                .getString("adConfigs")!!

            // A collection is replaced only when its section is present; a missing section keeps
            // the previous contents.
            Gson().fromJson(json, AdJson::class.java).run {

                interstitialConfig?.let {
                    interstitialKeys.replaceSetContents(it)
                }

                preferencesChange?.let {
                    preferenceAds.replaceMapContents(it)
                }

                nativeConfig?.let {
                    nativeConfigs.replaceMapContents(it)
                }

                // Each entry must read "name:number", so "home:3" becomes AdFlowItem("home", 3). A
                // missing colon or a non-integer number throws and clears every rule.
                interstitialAdFlow?.map {
                    val parts = it.split(":")
                    AdFlowItem(parts[0], parts[1].toInt())
                }
                    ?.let { interstitialFlows.replaceSetContents(it) }

                debounce?.let {
                    // debounce is parsed to an Int and stored in AdManager's shared request
                    // counter.
                    AdManager.requestCounter.set(it.toInt())
                }
            }

            AppLogger.log("Ad config initialize success")

        } catch (e: Exception) {
            // After a failure no rules remain: every native key falls back to defaultNativeConfig,
            // and only keys in no collection reach isInterstitialAllowed, which refuses them.
            preferenceAds.clear()
            interstitialFlows.clear()
            nativeConfigs.clear()
            interstitialKeys.clear()

            AppLogger.logError(e, "Ad initialize failed")
            ErrorReporter.report(e)
        } finally {
            // Running in finally keeps the listener registered only while preference rules exist,
            // after both success and failure.
            if (preferenceAds.isEmpty()) {
                PreferenceStore.unregisterPreferenceListener(this)
            } else {
                PreferenceStore.registerPreferenceListener(
                    ForegroundTracker.getInstance(),
                    this
                )
            }
        }
    }

    fun isEnabled(): Boolean = enabled

    // ── Preference change → interstitial ────────────────────────────────────────

    override fun onSharedPreferenceChanged(
        preferences: SharedPreferences?,
        key: String?
    ) {
        // Only keys named in preferenceAds are considered.
        if (!enabled || key !in preferenceAds) return

        val item = preferenceAds[key]

        // A rule with a value fires only when the stored value equals it; a rule with a null value
        // fires on any change.
        if (item?.value != null && item.value != preferences!!.all[key]) return

        // Reached only after the value check, so non-matching changes never touch the rule's
        // counter.
        if (item != null && !item.validateAndIncrement()) return

        // The ad goes on the top activity; if there is none, or it is destroyed, the change is
        // ignored.
        MyApplication.instance
            .getTopActivity()
            ?.takeIf { !LeakHelper.isDestroyed(it) }
            ?.let {
                AdManager.showInterstitialAd(it, key!!, null)
            }
    }

    // ── Interstitial ─────────────────────────────────────────────────────────────

    // An ad event of a screen (a tap, a dialog answer, a screen opened): it is logged, and it shows
    // an interstitial when the key's rules allow one.
    fun logAdEvent(activity: FragmentActivity, key: String) {
        // Logging comes before the allow check, so the event is recorded even when no interstitial
        // is shown.
        NativeAdManager2.logEvent(key)
        showInterstitial(activity, key)
    }

    /**
     * A listed key always passes. Otherwise the first flow containing the key decides through
     * shouldShow, and a key found in no flow is refused.
     */
    fun isInterstitialAllowed(key: String): Boolean =
        when {
            key in interstitialKeys -> true
            else -> {
                interstitialFlows.firstOrNull { key in it.value }?.let {
                    return it.shouldShow()
                }
                false
            }
        }

    fun showInterstitial(
        activity: FragmentActivity,
        key: String,
        callback: AdCallback? = null
    ) {
        // A blocked request still reports false to the callback, if one was given.
        when {
            enabled && isInterstitialAllowed(key) ->
                AdManager.showInterstitialAd(activity, key, callback)
            else ->
                callback?.onResult(false)
        }
    }
}
