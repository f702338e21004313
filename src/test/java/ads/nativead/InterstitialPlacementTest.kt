package ads.nativead

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import piano.vault.hide.photos.videos.privacy.player.playerView.PianoActivity

/**
 * The interstitial placements of the shipped ad config (res/xml/remote_config_defaults.xml): listed keys,
 * the "welcomeIntroSwipe:3" flow, the 30 s debounce and the fallback to AdMob when Meta has no ad.
 * The debounce reads System.currentTimeMillis(); with the ad packages instrumented that is
 * Robolectric's clock, which the test moves on instead of waiting.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["ads.", "interstitial."])
class InterstitialPlacementTest {
    private val looper = shadowOf(Looper.getMainLooper())

    private fun show(activity: FragmentActivity, key: String): Boolean? {
        var shown: Boolean? = null
        NativeAdManager.showInterstitial(activity, key) { shown = it }
        looper.idle()
        return shown
    }

    private fun afterDebounce() = looper.idleFor(Duration.ofSeconds(31))

    @Test
    fun placementsFollowTheirRulesTheDebounceAndTheFallback() {
        val activity = Robolectric.buildActivity(PianoActivity::class.java).setup().get()
        // Start-up preload: the config is read and both SDKs' interstitials are loaded.
        while (NativeAdManager2.preloadJob != null) { Thread.sleep(5); looper.idle() }

        afterDebounce()
        assertEquals(true, show(activity, "importSuccess"))
        assertEquals(false, show(activity, "exportDoneClick"))   // listed, but within 30 s of the last
        afterDebounce()
        assertEquals(false, show(activity, "notAPlacement"))
        // Every third call of the flow's key shows: calls 1 and 4.
        val flow = (1..4).map { afterDebounce(); show(activity, "welcomeIntroSwipe") }
        assertEquals(listOf(true, false, false, true), flow)

        // Meta's next loads fail: its last ad is shown, then the placement after it is served by AdMob.
        com.facebook.ads.InterstitialAd.failLoads = true
        try {
            afterDebounce()
            assertEquals(true, show(activity, "startUseButtonClick"))
            afterDebounce()
            assertEquals(true, show(activity, "importSuccess"))
        } finally {
            com.facebook.ads.InterstitialAd.failLoads = false
        }
    }
}
