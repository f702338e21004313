package interstitial

import ads.nativead.NativeAdManager
import androidx.fragment.app.FragmentActivity

/**
 * The interstitial of a screen that comes back to the front: its placement key is the screen's class
 * name with "_restart", e.g. "PianoActivity_restart", and the ad rules of that key decide.
 */
object InterstitialHelper {
    fun showInterstitial(activity: FragmentActivity) {
        NativeAdManager.showInterstitial(activity, "${activity.javaClass.simpleName}_restart")
    }
}
