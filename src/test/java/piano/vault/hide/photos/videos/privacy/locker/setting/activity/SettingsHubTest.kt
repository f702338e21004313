/*
 * Exercises the settings screens. The main settings rows must each start their screen, and the
 * dark-theme row must store, apply and redisplay its value. On the advanced screen, the interval,
 * share, uninstall and language rows are checked, along with the text of the anti-lost notes
 * screen. Before each test, TestHost.start() and setVault(null) run. Dialogs are found through
 * ShadowDialog.getLatestDialog, and started activities are popped from the shadow one at a time.
 */
package piano.vault.hide.photos.videos.privacy.locker.setting.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.RadioButton
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import app.binding.ListWithImagesBinding
import app.binding.ToolbarTextsBinding
import app.res.ViewIds
import app.testing.idleUntil
import app.testing.setVault
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import piano.vault.hide.photos.videos.privacy.TestHost
import piano.vault.hide.photos.videos.privacy.locker.activity.SettingsActivity
import piano.vault.hide.photos.videos.privacy.locker.deviceMigration.activity.DeviceMigrateActivity
import piano.vault.hide.photos.videos.privacy.locker.feedback.FeedbackActivity
import piano.vault.hide.photos.videos.privacy.locker.setting.other.PreferenceStore
import java.lang.ref.WeakReference
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SettingsHubTest {

    @Before
    fun start() {
        TestHost.start()
        setVault(null)
    }

    @Test
    fun rowsOpenTheirScreensAndDarkThemeIsStoredAndApplied() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // This map pairs each row id with the activity its click must start. nextStartedActivity
        // removes the intent it returns, so each click is checked against its own intent only.
        val rows = mapOf(ViewIds.changePasswordItem to ChangePasswordActivity::class.java,
            ViewIds.passwordRecoveryItem to PasswordRecoveryActivity::class.java,
            ViewIds.advanceSettingItem to AdvanceSettingActivity::class.java,
            ViewIds.findLostFileItem to FindLostFileActivity::class.java,
            ViewIds.deviceMigrateItem to DeviceMigrateActivity::class.java,
            ViewIds.ixraBexItem to IxraBexActivity::class.java,
            ViewIds.feedbackItem to FeedbackActivity::class.java)
        for ((row, screen) in rows) {
            settings.findViewById<View>(row).performClick()
            assertEquals(screen.name, shadowOf(settings).nextStartedActivity.component!!.className)
        }

        // notifySwitch follows the stored dark-theme value: it is checked before the toggle, and a
        // fresh SettingsActivity shows it unchecked afterwards.
        assertTrue(settings.binding.notifySwitch.isChecked)
        // Applying the theme recreates every activity AppCompat knows; earlier tests' undestroyed
        // ones (of another process, as it were) are dropped first.
        @Suppress("UNCHECKED_CAST")
        (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }
            .get(null) as MutableCollection<WeakReference<AppCompatDelegate>>).removeAll { it.get() !== settings.delegate }
        settings.findViewById<View>(ViewIds.darkThemeItem).performClick()
        // 300 ms of fake time lets the delayed work from the click run before the stored value and
        // night mode are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        // The default of true means a missing key would fail this check, so the click must have
        // written false.
        assertFalse(PreferenceStore.getBoolean("isDarkTheme", true))
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        val again = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        assertFalse(again.binding.notifySwitch.isChecked)
    }

    @Test
    fun advancedRowsSetIntervalLanguageShareAndUninstall() {
        val advanced = Robolectric.buildActivity(AdvanceSettingActivity::class.java).setup().get()
        advanced.findViewById<View>(ViewIds.rowInterval).performClick()
        val interval = ShadowDialog.getLatestDialog() as AlertDialog
        // Item 4 of the interval list stores 20, which is read back with a default of 2 and shown
        // as 20 sec.
        interval.listView.performItemClick(null, 4, 4)
        assertEquals(20, PreferenceStore.getInt("interval", 2))
        assertEquals("20 sec", advanced.binding.labelSecond.text.toString())

        advanced.findViewById<View>(ViewIds.rowShareApp).performClick()
        val share = shadowOf(advanced).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        // The class-typed getParcelableExtra returns the wrapped share intent, whose text must
        // contain the package name.
        val sent = share.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.contains(advanced.packageName))

        advanced.findViewById<View>(ViewIds.rowUninstall).performClick()
        // getLatestDialog keeps returning the interval dialog until another one shows, so this
        // waits for a different dialog whose positive button is visible.
        idleUntil { ShadowDialog.getLatestDialog().let { it != interval && (it as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE)?.visibility == View.VISIBLE } }
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        // The main looper is advanced 4 s of fake time before the click, so delayed work posted by
        // the dialog runs first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val uninstall = shadowOf(advanced).nextStartedActivity
        assertEquals(Intent.ACTION_DELETE, uninstall.action)
        // The uninstall intent uses ACTION_DELETE with a package: URI naming this app.
        assertEquals("package:" + advanced.packageName, uninstall.dataString)

        // rowSecond starts ChangeLanguageActivity, which is then built from the intent it started.
        advanced.binding.rowSecond.performClick()
        val languageIntent = shadowOf(advanced).nextStartedActivity
        val language = Robolectric.buildActivity(ChangeLanguageActivity::class.java, languageIntent).setup().get()
        val picker = ListWithImagesBinding.bind(language.supportFragmentManager.findFragmentByTag("languageFragmentTag")!!.requireView())
        val list = picker.recyclerView
        idleUntil { list.adapter!!.itemCount > 0 }
        // The list is measured at 1000×5000 px and laid out by hand so that enough rows are bound
        // for Deutsch to be among its children, because childCount counts only laid-out rows.
        list.measure(exactly(1000), exactly(5000)); list.layout(0, 0, 1000, 5000)
        // Every child is a RadioButton, and single() fails if none or more than one label starts
        // with Deutsch.
        val german = (0 until list.childCount).map { list.getChildAt(it) as RadioButton }
            .single { it.text.startsWith("Deutsch") }
        german.performClick()
        // Selecting a language requests a new layout, so the test waits for it to finish before
        // confirming with secondImage.
        idleUntil { !list.isLayoutRequested }
        picker.secondImage.performClick()
        assertEquals("de", PreferenceStore.getString("language"))
        assertTrue(language.isFinishing)
        // The choice is applied through AppCompatDelegate as the application locale, and a
        // reopened advanced screen shows it by name.
        assertEquals("de", AppCompatDelegate.getApplicationLocales().toLanguageTags())
        val reopened = Robolectric.buildActivity(AdvanceSettingActivity::class.java).setup().get()
        assertEquals("Deutsch", reopened.binding.labelFirst.text.toString())

        val notes = Robolectric.buildActivity(AntiLostNotesActivity::class.java).setup().get()
        val text = ToolbarTextsBinding.bind(notes.findViewById<View>(android.R.id.content).let { (it as android.view.ViewGroup).getChildAt(0) })
        // text13 must name the .important_DoNotDelete folder, and neither text may still contain a
        // raw '<', so the markup has been rendered rather than shown.
        assertTrue(text.text13.text.contains(".important_DoNotDelete"))
        assertFalse(text.text12.text.contains("<") || text.text13.text.contains("<"))
    }

    /**
     * An EXACTLY spec forces the list to the given size, whatever its contents ask for.
     */
    private fun exactly(size: Int) = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
}
