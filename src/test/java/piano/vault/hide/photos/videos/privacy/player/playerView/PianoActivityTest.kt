package piano.vault.hide.photos.videos.privacy.player.playerView

import android.content.Intent
import android.content.res.Configuration
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import app.album.IntroFragment
import app.binding.VaultPlayerBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import piano.vault.hide.photos.videos.privacy.R
import piano.vault.hide.photos.videos.privacy.home.activity.MALMainLauncher
import piano.vault.hide.photos.videos.privacy.locker.fragment.LanguagePickerFragment
import piano.vault.hide.photos.videos.privacy.locker.setting.activity.TroubleLoggingActivity
import piano.vault.hide.photos.videos.privacy.locker.setting.other.PreferenceStore
import piano.vault.hide.photos.videos.privacy.player.playerView.view.PianoView
import java.util.Locale
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PianoActivityTest {

    @Before
    fun freshInstall() {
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
        language!!.requireView().findViewById<View>(app.res.ViewIds.secondImage).performClick()
        idle()
        assertEquals("en", PreferenceStore.getString("language"))
        // The new app locale reaches the activity as a configuration change, as Android sends it.
        val config = Configuration(activity.resources.configuration).apply { setLocale(Locale.ENGLISH) }
        activity = controller.configurationChange(config).visible().get()
        idle()

        val intro = activity.supportFragmentManager.findFragmentByTag("introFragmentTag") as IntroFragment
        intro.binding.secondButton.performClick()
        idle()

        val piano = activity.findViewById<PianoView>(app.res.ViewIds.pianoSecondary)
        repeat(2) { "258025".forEach { tapKey(piano, it - '0') }; idle(400) }

        assertEquals("258025", PreferenceStore.getString("password"))
        assertEquals(MALMainLauncher::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    private fun tapKey(piano: PianoView, digit: Int) {
        val x = (digit + 0.5f) * piano.width / 10
        val y = piano.height * 0.9f
        val time = SystemClock.uptimeMillis()
        piano.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        piano.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, x, y, 0))
    }

    private fun idle(ms: Long = 0) {
        shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
