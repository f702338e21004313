/*
 * Builds the home screen in Robolectric after TestHost.start has reset the process-wide state, and
 * collects every clickable text view into a map keyed by its label. The test checks that the map
 * has 13 entries, then clicks four labels in turn and checks that each one starts the screen it
 * names. After each click the main looper is idled, so the posted start reaches the shadow
 * activity's queue of started intents before that queue is read.
 */
package piano.vault.hide.photos.videos.privacy.home.activity

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import piano.vault.hide.photos.videos.privacy.R
import piano.vault.hide.photos.videos.privacy.TestHost
import piano.vault.hide.photos.videos.privacy.home.wallpaper.CusListWallpaperActivity
import piano.vault.hide.photos.videos.privacy.locker.activity.FoldersActivity
import piano.vault.hide.photos.videos.privacy.locker.activity.SettingsActivity
import piano.vault.hide.photos.videos.privacy.locker.launcher.HideNewAppListActivity

@RunWith(RobolectricTestRunner::class)
class MALMainLauncherTest {

    @Test
    fun eachHomeItemOpensItsScreen() {
        // Must run before the activity is built, so the foreground tracker and the WorkManager and
        // startup singletons belong to this test's Application.
        TestHost.start()
        val home = Robolectric.buildActivity(MALMainLauncher::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Keyed by label, so two clickable views with the same text would fold into one entry and
        // lower the count checked below.
        val items = mutableMapOf<String, View>()
        collect(home.window.decorView, items)
        // The twelve actions and the import button.
        assertEquals(13, items.size)

        val expected = mapOf(
            R.string.home_settings to SettingsActivity::class.java,
            R.string.home_wallpapers to CusListWallpaperActivity::class.java,
            R.string.home_photos to FoldersActivity::class.java,
            R.string.home_hide_apps to HideNewAppListActivity::class.java,
        )
        for ((title, screen) in expected) {
            items.getValue(home.getString(title)).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // nextStartedActivity takes the oldest started intent off the queue, so each loop step
            // reads the start made by its own click.
            val started = shadowOf(home).nextStartedActivity
            assertEquals(screen.name, started.component!!.className)
            // Not the default launcher: hiding apps first asks to set it.
            assertEquals(screen == HideNewAppListActivity::class.java, started.getBooleanExtra("isForSetLauncher", false))
        }
    }

    private fun collect(view: View, into: MutableMap<String, View>) {
        // Only a TextView that has a click listener is collected, so a clickable container around
        // a plain label is missed; the walk still goes into every ViewGroup.
        if (view is TextView && view.hasOnClickListeners()) into[view.text.toString()] = view
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), into)
    }
}
