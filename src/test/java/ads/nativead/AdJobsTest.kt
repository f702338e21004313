package ads.nativead

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import analytics.AppAnalytics
import app.binding.NativeAdCardBinding
import app.binding.NativeAdItemBinding
import app.binding.NativeAdSmallBinding
import app.binding.TabPagerBinding
import app.binding.VaultPlayerBinding
import app.dialogs.LoaderDialogs
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ironsource.mediationsdk.IronSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import piano.vault.hide.photos.videos.privacy.locker.setting.other.PreferenceStore
import piano.vault.hide.photos.videos.privacy.player.playerView.PianoActivity

/**
 * Native ads in the app's screens, interstitial placements and the preference rules, on the ad config
 * of res/xml/remote_config_defaults.xml, or on one a test serves through a remote config fetch.
 */
@RunWith(RobolectricTestRunner::class)
class AdJobsTest {
    private val looper = shadowOf(Looper.getMainLooper())

    /** Waits for the config preload the app starts at start-up or on a config update. */
    private fun awaitPreload() {
        repeat(2000) { if (NativeAdManager2.preloadJob != null) { Thread.sleep(5); looper.idle() } }
    }

    /** The lock screen of a set-up vault; its bottom slot is "pianoBottom". */
    private fun startPiano(): ActivityController<PianoActivity> {
        awaitPreload()
        PreferenceStore.putString("language", "en")
        PreferenceStore.putString("password", "1234")
        return Robolectric.buildActivity(PianoActivity::class.java).setup().also { looper.idle() }
    }

    private fun screen(activity: PianoActivity) =
        VaultPlayerBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))

    /** A remote config update: a fetch activates these values (null: back to the shipped ones). */
    private fun configUpdate(values: Map<String, String>?) {
        FirebaseRemoteConfig.fetchedValues = values
        NativeAdManager2.startPreload()
        awaitPreload()
    }

    @Test
    fun screensShowTheAdOfTheirSlotAndATapOnItKeepsTheAppUnlocked() {
        val frame = screen(startPiano().get()).frameSecondary
        // pianoBottom: media, layout 4 -> the Meta ad preloaded at start-up, in the small card.
        assertEquals(View.VISIBLE, frame.visibility)
        val card = NativeAdSmallBinding.bind(frame.getChildAt(0))
        assertEquals("Sample advertiser", card.titleText.text.toString())
        assertEquals("Open", card.actionButton.text.toString())

        AppAnalytics.isLockBypassed()
        card.actionButton.performClick()
        assertEquals(true, AppAnalytics.isLockBypassed())

        // A fragment's slot: the intro of a vault with no passcode yet, "introScreen" (media, layout 0).
        PreferenceStore.putString("password", null)
        val intro = Robolectric.buildActivity(PianoActivity::class.java).setup().get()
        looper.idle()
        val introFrame = TabPagerBinding.bind(intro.supportFragmentManager.findFragmentByTag("introFragmentTag")!!.requireView()).containerFrame
        assertEquals("Sample advertiser", NativeAdCardBinding.bind(introFrame.getChildAt(0)).adTitleText.text.toString())
    }

    @Test
    fun slotFallsBackToAdmobWithoutMetaAdsAndAnUnconfiguredSlotStaysHidden() {
        com.facebook.ads.NativeAd.failLoads = true
        try {
            // The first screen may still take the ad queued at start-up; the one after finds none.
            startPiano().pause().stop().destroy()
            val activity = startPiano().get()
            val card = NativeAdItemBinding.bind(screen(activity).frameSecondary.getChildAt(0))
            assertEquals("Sample headline", card.headline.text.toString())

            LoaderDialogs.showExitDialog(activity)
            looper.idle()
            val slot = ShadowDialog.getLatestDialog().findViewById<FrameLayout>(app.res.ViewIds.frameContainer)
            assertEquals(View.GONE, slot.visibility)
            assertEquals(0, slot.childCount)
        } finally {
            com.facebook.ads.NativeAd.failLoads = false
        }
    }

    @Test
    fun slotConfiguredToReloadShowsANewAdOnResume() {
        configUpdate(mapOf(
            "adConfigs" to """{"native":{"pianoBottom":{"reload":true,"layout":4}}}""",
            "nativeReloadDebounce" to "1"))
        try {
            val controller = startPiano()
            val frame = screen(controller.get()).frameSecondary
            val first = frame.getChildAt(0)
            Thread.sleep(5)
            controller.pause().resume()
            looper.idle()
            assertNotSame(first, frame.getChildAt(0))
            assertEquals("Sample headline", NativeAdItemBinding.bind(frame.getChildAt(0)).headline.text.toString())
        } finally {
            configUpdate(null)
        }
    }

    @Test
    fun preferenceRuleShowsAnInterstitialThroughTheSdkTheFlagsPick() {
        PreferenceStore.putBoolean("isPianoSoundEnabled", true)
        configUpdate(mapOf(
            "isIronSourceInterAd" to "true",
            "adConfigs" to """{"preferences":{"isPianoSoundEnabled":{"count":2,"value":false}},"debounce":0}"""))
        try {
            val sound = screen(startPiano().get()).imageFourth
            // Sound off, on, off, on, off: the 1st and 3rd "off" match the rule's every-2nd count.
            val shown = (1..5).map {
                Thread.sleep(2)
                sound.performClick()
                val taken = !IronSource.isInterstitialReady()
                looper.idle()
                taken
            }
            assertEquals(listOf(true, false, false, false, true), shown)
        } finally {
            configUpdate(null)
        }
    }

    private fun show(activity: FragmentActivity, key: String): Boolean? {
        var shown: Boolean? = null
        NativeAdManager.showInterstitial(activity, key) { shown = it }
        looper.idle()
        return shown
    }

    @Test
    fun interstitialPlacementsFollowTheirRulesTheDebounceAndTheFallback() {
        // Placements listed or in an every-3rd flow, at least 300 ms apart (the shipped config: 30 s).
        configUpdate(mapOf("adConfigs" to
            """{"interstitial":["importSuccess","startUseButtonClick"],"interstitialFlow":["welcomeIntroSwipe:3"],"debounce":300}"""))
        val afterDebounce = { Thread.sleep(350) }
        try {
            val activity = startPiano().get()
            afterDebounce()
            assertEquals(true, show(activity, "importSuccess"))
            assertEquals(false, show(activity, "importSuccess"))
            afterDebounce()
            assertEquals(false, show(activity, "notAPlacement"))
            val flow = (1..4).map { if (it > 1) afterDebounce(); show(activity, "welcomeIntroSwipe") }
            assertEquals(listOf(true, false, false, true), flow)

            // Meta's next loads fail: its last ad is shown, then the placement after it is served by AdMob.
            com.facebook.ads.InterstitialAd.failLoads = true
            afterDebounce()
            assertEquals(true, show(activity, "startUseButtonClick"))
            afterDebounce()
            assertEquals(true, show(activity, "importSuccess"))
        } finally {
            com.facebook.ads.InterstitialAd.failLoads = false
            configUpdate(null)
        }
    }
}
