/*
 * Robolectric tests for hiding apps behind the vault's home screen. The first walks the setup
 * path: the picker opened with isForSetLauncher saves the checked apps to HiddenAppsRepository and
 * then hands over to SetDefaultLauncherActivity, which enables TorritorLauncher, opens the system
 * home settings and, once this app is the preferred home, starts the home and finishes. The second
 * stores two hidden apps, opens MALMainLauncher and HiddenAppsActivity, unhides one through its
 * confirm dialog and checks that the already open home drops it. install fakes packages in the
 * shadow PackageManager, and find walks the view tree looking for exact text.
 */
package piano.vault.hide.photos.videos.privacy.locker.launcher

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Looper
import android.os.Process
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardButtonBinding
import app.binding.ListScreenBinding
import app.binding.MainScreenBinding
import app.testing.idleUntil
import app.torritor.TorritorLauncher
import hiddenapps.HiddenAppsRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import piano.vault.hide.photos.videos.privacy.TestHost
import piano.vault.hide.photos.videos.privacy.home.activity.MALMainLauncher
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HideAppsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun pickedAppsAreSavedAndTheAppIsSetAsHome() {
        TestHost.start()
        val notes = install("org.example.notes", "Notes")
        val chat = install("com.whatsapp", "Chat")
        // The home opens the picker this way while the app is not the default home.
        val intent = Intent(app, HideNewAppListActivity::class.java).putExtra("isForSetLauncher", true)
        val picker = Robolectric.buildActivity(HideNewAppListActivity::class.java, intent).setup().get()
        val binding = ListScreenBinding.bind(content(picker))
        // The app list loads asynchronously; rows exist only after this wait.
        idleUntil { binding.recyclerView.adapter!!.itemCount > 0 }
        // scrollTo finds the Notes label and itemOf climbs to its row, whose click checks it.
        itemOf(scrollTo(binding.recyclerView, "Notes")).performClick()
        binding.button.performClick()
        // The save runs in the background after the button click, so this waits until both keys
        // are stored.
        idleUntil { repository().getHiddenApps().size == 2 }
        // The social app starts checked; the other is the user's pick.
        assertEquals(setOf(notes, chat), repository().getHiddenApps())
        shadowOf(Looper.getMainLooper()).idle()
        // After saving, the picker starts SetDefaultLauncherActivity instead of simply closing.
        assertEquals(SetDefaultLauncherActivity::class.java.name, shadowOf(picker).nextStartedActivity.component!!.className)

        // The controller is kept so the activity can be paused, stopped and brought back around
        // the visit to the home settings.
        val controller = Robolectric.buildActivity(SetDefaultLauncherActivity::class.java).setup()
        val setter = controller.get()
        // Clicking the first card enables the TorritorLauncher component and opens the system home
        // settings, as the next two assertions check.
        MainScreenBinding.bind(content(setter)).firstCard.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val launcher = ComponentName(app, TorritorLauncher::class.java)
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.packageManager.getComponentEnabledSetting(launcher))
        assertEquals(Settings.ACTION_HOME_SETTINGS, shadowOf(setter).nextStartedActivity.action)
        // In the home settings the user picks this app, then comes back.
        controller.pause().stop()
        chooseAsHome()
        // Advances the main looper two seconds of fake time, so work the activity posted with a
        // delay can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        controller.restart().resume()
        shadowOf(Looper.getMainLooper()).idle()
        // With TorritorLauncher preferred, the return starts a home-category intent and the setter
        // finishes.
        assertTrue(shadowOf(setter).nextStartedActivity.hasCategory(Intent.CATEGORY_HOME))
        assertTrue(setter.isFinishing)
    }

    @Test
    fun hiddenAppsShowOnlyInTheVaultHomeUntilUnhidden() {
        TestHost.start()
        val notes = install("org.example.notes", "Notes")
        val chat = install("com.whatsapp", "Chat")
        // Writes the hidden set straight into the repository, skipping the picker.
        runBlocking { HiddenAppsRepository.setHiddenApps(app, setOf(notes, chat)) }
        // Makes this app the preferred home before the vault home opens.
        chooseAsHome()
        val home = Robolectric.buildActivity(MALMainLauncher::class.java).setup().get()
        // The home fills its list asynchronously; both hidden apps must show up in it.
        idleUntil { find(home, "Notes") != null }
        assertNotNull(find(home, "Chat"))

        val list = Robolectric.buildActivity(HiddenAppsActivity::class.java).setup().get()
        idleUntil { find(list, "Notes") != null }
        // Clicks the button in the Notes row; button1 of the dialog that opens is the positive
        // button, which confirms the unhide.
        CardButtonBinding.bind(itemOf(find(list, "Notes")!!)).button.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button1).performClick()
        idleUntil { repository().getHiddenApps().size == 1 }
        assertEquals(setOf(chat), repository().getHiddenApps())
        // The home follows the stored set.
        idleUntil { find(home, "Notes") == null }
        assertNotNull(find(home, "Chat"))
    }

    /** The user's choice of this app as home, as the home settings store it. */
    @Suppress("DEPRECATION")
    private fun chooseAsHome() = app.packageManager.addPreferredActivity(IntentFilter(Intent.ACTION_MAIN).apply {
        // Registers TorritorLauncher as the preferred handler for MAIN intents with the HOME
        // category.
        addCategory(Intent.CATEGORY_HOME) }, IntentFilter.MATCH_CATEGORY_EMPTY, null, ComponentName(app, TorritorLauncher::class.java))

    private fun repository() = HiddenAppsRepository.getInstance(app)

    /** Installs an app with one launcher activity; gives its hidden-set key. */
    private fun install(pkg: String, label: String): String {
        // The activity is named after the package plus .Main; the launcher filter below makes it
        // count as a launchable app.
        val component = ComponentName(pkg, "$pkg.Main")
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = pkg
            applicationInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label }
        })
        shadowOf(app.packageManager).addActivityIfNotPresent(component).nonLocalizedLabel = label
        shadowOf(app.packageManager).addIntentFilterForActivity(component,
            IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        // The key is the flattened component, then '#', then the hash code of the current user
        // handle, in the form org.example.notes/org.example.notes.Main#<hash>.
        return component.flattenToString() + "#" + Process.myUserHandle().hashCode()
    }

    /** The list's row showing [text], scrolled into view (the rows are taller than the screen). */
    private fun scrollTo(list: RecyclerView, text: String): View {
        // Scrolls one position at a time because RecyclerView only lays out rows near the visible
        // area, and an unbound row cannot be found.
        for (i in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(i)
            shadowOf(Looper.getMainLooper()).idle()
            find(list, text)?.let { return it }
        }
        // Reached only when no position ever showed a view with this text.
        throw AssertionError("$text not listed")
    }

    /**
     * The first child of android.R.id.content is the inflated layout root, which the binding
     * classes bind to.
     */
    private fun content(activity: Activity) = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)

    /**
     * Climbs parents until reaching the direct child of a RecyclerView, which is the row; for a
     * view outside any RecyclerView, the cast eventually meets a parent that is not a View and
     * throws.
     */
    private fun itemOf(view: View): View = if (view.parent is RecyclerView) view else itemOf(view.parent as View)

    private fun find(activity: Activity, text: String) = find(activity.window.decorView, text)

    /**
     * Depth-first search in child index order; returns the first TextView whose whole text equals
     * text exactly.
     */
    private fun find(view: View, text: String): View? {
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
        return null
    }
}
