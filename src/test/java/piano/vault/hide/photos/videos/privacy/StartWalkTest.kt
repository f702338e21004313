/*
 * Walks the app from its launcher activity through language choice, passcode set-up and the home
 * screen, using only dispatched touch events. The walk fails as soon as a touched control is
 * hidden, has zero size or lies outside its window. Stored language and password are cleared
 * first, so the app opens on its first-run screens. Each step's effect is checked: the stored
 * language, the stored passcode, an activity started for every home tile, the import sheet and the
 * folders screen. Every step goes through touch, find, next and idle, and idle runs after each
 * touch so posted and delayed work settles before the next lookup.
 */
package piano.vault.hide.photos.videos.privacy

import android.app.Activity
import android.content.res.Configuration
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.res.ViewIds
import app.testing.grantAllFilesAccess
import app.testing.idleUntil
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import piano.vault.hide.photos.videos.privacy.home.activity.MALMainLauncher
import piano.vault.hide.photos.videos.privacy.locker.activity.FoldersActivity
import piano.vault.hide.photos.videos.privacy.locker.safeDatabase.FileDatabase
import piano.vault.hide.photos.videos.privacy.locker.setting.other.PreferenceStore

/** The way in from the app's start on a 360x740 dp phone, by touch only: each control touched must show, have a size,
 *  lie on the screen and take the touch (what it does must follow). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class StartWalkTest {

    @Test
    fun fromTheStartEachStepIsTakenByTouch() {
        TestHost.start()
        grantAllFilesAccess()
        val app = RuntimeEnvironment.getApplication()
        // Clearing both keys puts the app in first-run state, whatever an earlier run stored.
        PreferenceStore.putString("language", null)
        PreferenceStore.putString("password", null)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // setup takes the activity through create, start and resume.
        val controller = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<Activity>, launch).setup()
        idle()
        var activity = controller.get()

        touch(find(activity.window.decorView, "English"))
        touch(activity.findViewById(ViewIds.secondImage))
        assertEquals("en", PreferenceStore.getString("language"))
        // Applies the English locale to the running activity, so later lookups by string resource
        // match the texts on screen.
        activity = controller.configurationChange(Configuration(activity.resources.configuration).apply { setLocale(Locale.ENGLISH) }).visible().get()
        idle()
        // Each tap is followed by 500 ms of looper time, so delayed work finishes before the next
        // tap.
        repeat(3) { touch(activity.findViewById(ViewIds.tabFirstButton)); idle(500) }
        touch(activity.findViewById(ViewIds.tabSecondButton))
        val piano = activity.findViewById<View>(ViewIds.pianoSecondary)
        // Digit d is touched at (d + 0.5) / 10 of the piano's width and 90% of its height. For
        // example, 2 lands at 0.25 and 8 at 0.85, so the ten digits fall into ten equal strips.
        // The code is entered twice, with 400 ms idle after each round, before the stored password
        // is checked.
        repeat(2) { "258025".forEach { touch(piano, (it - '0' + 0.5f) / 10, 0.9f) }; idle(400) }
        assertEquals("258025", PreferenceStore.getString("password"))

        val home = next(activity)
        assertEquals(MALMainLauncher::class.java, home.javaClass)
        // The tiles are touched only once a folder of type 2 exists in the database.
        idleUntil { FileDatabase.fileDao.getFolderByType(2) != null }
        for (tile in listOf(R.string.home_cloud, R.string.home_recent, R.string.home_bookmarks, R.string.home_videos,
                R.string.home_hide_apps, R.string.home_file_manager, R.string.home_recycle_bin, R.string.home_wallpapers,
                R.string.home_settings, R.string.home_wifi_transfer)) {
            touch(find(home.window.decorView, home.getString(tile)))
            // nextStartedActivity removes the intent it returns, so each tile must start its own
            // activity; the failure message names the tile.
            assertNotNull(home.getString(tile), shadowOf(home).nextStartedActivity)
        }
        // The passcode set-up's cloud sheet is the latest dialog until the import sheet opens.
        val earlier = ShadowDialog.getLatestDialog()
        touch(find(home.window.decorView, home.getString(R.string.home_import)))
        val sheet = ShadowDialog.getLatestDialog()
        // Compared by identity: the sheet counts as opened only if a different dialog is now the
        // latest and it is showing.
        assertTrue("the import sheet did not open", sheet !== earlier && sheet.isShowing)
        sheet.dismiss()

        touch(find(home.window.decorView, home.getString(R.string.home_photos)))
        val folders = next(home)
        assertEquals(FoldersActivity::class.java, folders.javaClass)
    }

    /** A touch at a point of [view] (fractions of its size), through its window. */
    private fun touch(view: View, fx: Float = 0.5f, fy: Float = 0.5f) {
        // The label used in failure messages: the text of a TextView, otherwise the view's id
        // resource name.
        val name = (view as? TextView)?.text ?: view.resources.getResourceEntryName(view.id)
        assertTrue("$name is not shown", view.isShown)
        assertTrue("$name is 0 px", view.width > 0 && view.height > 0)
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val window = view.rootView
        // At xhdpi the 360x740 dp screen is 720x1480 px. A view at (10, 20) sized 100x50 passes,
        // because 110 ≤ 720 and 70 ≤ 1480.
        assertTrue("$name is off the screen", at[0] >= 0 && at[1] >= 0 && at[0] + view.width <= window.width && at[1] + view.height <= window.height)
        val x = at[0] + view.width * fx
        val y = at[1] + view.height * fy
        val time = SystemClock.uptimeMillis()
        // A down and an up at the same point, 50 ms apart, make a tap.
        window.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        window.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        idle()
    }

    private fun find(root: View, text: String): View {
        if (root is TextView && root.isShown && root.text.toString() == text) return root
        // runCatching catches the AssertionError of a branch with no match and moves on to the
        // next child, so the first match in depth-first order is returned.
        if (root is ViewGroup) for (i in 0 until root.childCount) runCatching { return find(root.getChildAt(i), text) }
        throw AssertionError("\"$text\" is not on the screen")
    }

    private fun next(activity: Activity): androidx.appcompat.app.AppCompatActivity {
        val intent = shadowOf(activity).nextStartedActivity
        assertNotNull("no screen opened", intent)
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<androidx.appcompat.app.AppCompatActivity>
        // Robolectric only records started intents, so the next screen is built from the recorded
        // intent here.
        return Robolectric.buildActivity(type, intent).setup().get().also { idle() }
    }

    private fun idle(ms: Long = 0) {
        // idleFor moves the looper clock forward and runs the tasks that fall due in that time.
        // idle then runs whatever is still pending, and with ms = 0 both calls only run pending
        // tasks.
        shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
