/*
 * Runs PianoActivity through first setup, PIN unlock and relocking. The first test starts with no
 * language or password stored. It confirms the language picker, applies the locale as a
 * configuration change and passes the intro, then enters a six-digit passcode twice by tapping
 * PianoView. The second test types digits as key events into OtpTextView and checks which
 * activities each code starts. The third sends SettingsActivity to the background and back, then
 * unlocks the resulting lock screen with an enrolled fingerprint. idle() is called after each step
 * because the screens post their work to the main looper.
 */
package piano.vault.hide.photos.videos.privacy.player.playerView

import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.hardware.fingerprint.FingerprintManager
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import app.album.IntroFragment
import app.res.ViewIds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowFingerprintManager
import piano.vault.hide.photos.videos.privacy.TestHost
import piano.vault.hide.photos.videos.privacy.home.activity.MALMainLauncher
import piano.vault.hide.photos.videos.privacy.locker.browser.activity.MainBrowserActivity
import piano.vault.hide.photos.videos.privacy.locker.activity.SettingsActivity
import piano.vault.hide.photos.videos.privacy.locker.fragment.LanguagePickerFragment
import piano.vault.hide.photos.videos.privacy.locker.setting.activity.TroubleLoggingActivity
import piano.vault.hide.photos.videos.privacy.locker.setting.other.PreferenceStore
import piano.vault.hide.photos.videos.privacy.player.otpTextView.OtpTextView
import piano.vault.hide.photos.videos.privacy.player.playerView.view.PianoView
import java.util.Locale
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PianoActivityTest {

    @Before
    fun freshInstall() {
        TestHost.start()
        // Clearing language and password makes the activity behave as on a first launch.
        PreferenceStore.putString("language", null)
        PreferenceStore.putString("password", null)
    }

    @Test
    fun firstRunPicksLanguageThenPasscodeTypedTwiceOnThePianoOpensHome() {
        val controller = Robolectric.buildActivity(PianoActivity::class.java).setup()
        idle()
        var activity = controller.get()
        val language = activity.supportFragmentManager.findFragmentByTag("languageFragmentTag")
        assertTrue(language is LanguagePickerFragment)
        // secondImage confirms the picker's default choice, which is stored as en.
        language!!.requireView().findViewById<View>(ViewIds.secondImage).performClick()
        idle()
        assertEquals("en", PreferenceStore.getString("language"))
        // The new app locale reaches the activity as a configuration change, as Android sends it.
        val config = Configuration(activity.resources.configuration).apply { setLocale(Locale.ENGLISH) }
        // configurationChange recreates the activity, so activity is reassigned to the new
        // instance, and visible() attaches its window.
        activity = controller.configurationChange(config).visible().get()
        idle()

        // The cast fails the test if the intro fragment was not added after the language step.
        val intro = activity.supportFragmentManager.findFragmentByTag("introFragmentTag") as IntroFragment
        intro.binding.secondButton.performClick()
        idle()

        val piano = activity.findViewById<PianoView>(ViewIds.pianoSecondary)
        // Each round taps 2, 5, 8, 0, 2, 5 on the keys and then idles 400 ms. The first round is
        // the entry and the second is the confirmation.
        repeat(2) { "258025".forEach { tapKey(piano, it - '0') }; idle(400) }

        assertEquals("258025", PreferenceStore.getString("password"))
        assertEquals(MALMainLauncher::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun unlockOpensHomeOnlyForTheSavedPinAndTheFixedCodeOpensTroubleLogging() {
        PreferenceStore.putString("language", "en")
        PreferenceStore.putString("password", "135790")
        val activity = Robolectric.buildActivity(PianoActivity::class.java).setup().get()
        idle()
        val otp = activity.findViewById<OtpTextView>(ViewIds.otpInput)

        // One digit off the saved PIN: the input keeps the six digits and starts nothing, and
        // after 400 ms it is cleared.
        type(activity, "135791")
        assertEquals("135791", otp.otp)
        assertNull(shadowOf(activity).nextStartedActivity)
        idle(400)
        assertEquals("", otp.otp)

        // 112233 is not the saved PIN, yet it starts TroubleLoggingActivity and finishes the lock
        // screen.
        type(activity, "112233")
        assertEquals(TroubleLoggingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)

        // Through the browser alias, the saved PIN opens the home with the browser on top.
        val alias = Intent(Intent.ACTION_MAIN).setClassName(activity, "com.piano.LaunchBrowserActivity")
        val second = Robolectric.buildActivity(PianoActivity::class.java, alias).setup().get()
        idle()
        type(second, "135790")
        // Both intents are popped and compared as a set, so the order in which they were started
        // is not checked.
        val started = List(2) { shadowOf(second).nextStartedActivity.component!!.className }
        assertEquals(setOf(MALMainLauncher::class.java.name, MainBrowserActivity::class.java.name), started.toSet())
        assertTrue(second.isFinishing)
    }

    @Test
    fun returnFromBackgroundLocksAgainAndAnEnrolledFingerUnlocks() {
        PreferenceStore.putString("language", "en")
        PreferenceStore.putString("password", "135790")
        PreferenceStore.putBoolean("isFinger", true)
        // The vault's settings screen goes to the background and comes back.
        val screen = Robolectric.buildActivity(SettingsActivity::class.java).setup()
        idle()
        screen.pause().stop()
        // One second of fake time passes with the screen stopped, then it is restarted and
        // resumed.
        idle(1000)
        screen.restart().start().resume()
        idle()
        val lock = shadowOf(screen.get()).nextStartedActivity
        assertEquals(PianoActivity::class.java.name, lock.component!!.className)
        // The lock intent must carry fromLockAgain = true, and it is reused below to build the
        // lock screen.
        assertTrue(lock.getBooleanExtra("fromLockAgain", false))

        val app = RuntimeEnvironment.getApplication()
        // The fingerprint feature, the detected hardware and one enrolled print are all set up
        // before the lock screen is built.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true)
        val sensor = Shadow.extract<ShadowFingerprintManager>(app.getSystemService(FingerprintManager::class.java))
        sensor.setIsHardwareDetected(true)
        sensor.setDefaultFingerprints(1)
        val piano = Robolectric.buildActivity(PianoActivity::class.java, lock).setup().get()
        idle()

        // The sound toggle is kept while the lock shows.
        piano.findViewById<View>(ViewIds.playerImageFourth).performClick()
        // The default of true means the click must have stored false for this to pass.
        assertFalse(PreferenceStore.getBoolean("isPianoSoundEnabled", true))

        // Fingerprint success alone opens the home screen, with no PIN typed.
        sensor.authenticationSucceeds()
        idle()
        assertEquals(MALMainLauncher::class.java.name, shadowOf(piano).nextStartedActivity.component!!.className)
        // Both preferences are reset by hand because freshInstall resets only the language and the
        // password.
        PreferenceStore.putBoolean("isFinger", false)
        PreferenceStore.putBoolean("isPianoSoundEnabled", true)
    }

    private fun type(activity: PianoActivity, digits: String) {
        for (digit in digits) {
            // This uses the same digit-to-KEYCODE mapping as in the other tests: '7' maps to
            // KEYCODE_0 + 7.
            val code = KeyEvent.KEYCODE_0 + (digit - '0')
            activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))
            activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, code))
        }
    }

    private fun tapKey(piano: PianoView, digit: Int) {
        // Each of the ten keys is a tenth of the width, so digit d is tapped at its centre (d +
        // 0.5) / 10. Digit 2 on a 1000 px view lands at x 250. A y of 90% of the height stays
        // below the black keys.
        val x = (digit + 0.5f) * piano.width / 10
        val y = piano.height * 0.9f
        val time = SystemClock.uptimeMillis()
        piano.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        piano.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, x, y, 0))
    }

    private fun idle(ms: Long = 0) {
        // idleFor advances fake time and runs the tasks due by then, and the following idle() runs
        // anything those tasks posted for now.
        shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
