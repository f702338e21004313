/*
 * Covers two lock settings. The block-screenshot row must add or remove FLAG_SECURE on the windows
 * of screens already open and on screens opened later. The face-down toggle of IxraBexActivity
 * must start the home screen only for accelerometer readings of a phone lying face down, and only
 * while the toggle is on. Readings are injected through Robolectric's SensorManager shadow. The
 * home helper sends one reading, gives the background filtering time to finish, and returns
 * whatever activity was started.
 */
package piano.vault.hide.photos.videos.privacy.locker.setting.activity

import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.Toolbar
import app.binding.SwitchRowBinding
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
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.SensorEventBuilder
import piano.vault.hide.photos.videos.privacy.TestHost
import piano.vault.hide.photos.videos.privacy.locker.activity.SettingsActivity
import piano.vault.hide.photos.videos.privacy.locker.setting.other.PreferenceStore

@RunWith(RobolectricTestRunner::class)
class SettingsLockTest {

    @Before
    fun start() = TestHost.start()

    @Test
    fun blockScreenshotsSwitchSetsFlagSecureOnEveryScreen() {
        // Starting from true means both screens open with FLAG_SECURE set.
        PreferenceStore.putBoolean("blockScreenShot", true)
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val advanced = Robolectric.buildActivity(AdvanceSettingActivity::class.java).setup().get()
        assertTrue(isSecure(settings) && isSecure(advanced))

        // One click turns the preference off and clears the flag on both open windows, not only on
        // the screen that was clicked.
        advanced.findViewById<View>(ViewIds.rowBlockScreenshot).performClick()
        assertFalse(PreferenceStore.getBoolean("blockScreenShot", true))
        assertFalse(isSecure(settings) || isSecure(advanced))
        // A screen built after the change opens without the flag too.
        assertFalse(isSecure(Robolectric.buildActivity(AntiLostNotesActivity::class.java).setup().get()))

        advanced.findViewById<View>(ViewIds.rowBlockScreenshot).performClick()
        // A second click turns the flag back on for both open screens.
        assertTrue(isSecure(settings) && isSecure(advanced))
    }

    @Test
    fun faceDownLockGoesHomeOnlyWhileTheScreenLiesFaceDown() {
        // Starting from false means the first click of the toggle turns face-down lock on.
        PreferenceStore.putBoolean("faceDown", false)
        val sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager::class.java)
        // The shadow SensorManager has no accelerometer unless one is added, so it is added before
        // the screen is built.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        val screen = Robolectric.buildActivity(IxraBexActivity::class.java).setup().get()
        val toolbar = screen.findViewById<Toolbar>(ViewIds.toolbar)
        // The switch lives in the action view of a toolbar menu item, not in the layout, so it is
        // bound from there.
        val toggle = SwitchRowBinding.bind(toolbar.menu.findItem(ViewIds.faceDownToggle).actionView!!).toggleSwitch
        toggle.performClick()
        assertTrue(PreferenceStore.getBoolean("faceDown"))

        // Upright, tilted and beyond gravity: no jump home.
        for (z in listOf(0f, -8.4f, -10.2f)) assertNull(home(sensors, screen, z))
        // Only -9.6 starts the home screen, so the accepted z values include -9.6 and exclude -8.4
        // and -10.2. The started intent carries CATEGORY_HOME as its only category.
        assertEquals(Intent.CATEGORY_HOME, home(sensors, screen, -9.6f)!!.categories.single())

        toggle.performClick()
        assertFalse(PreferenceStore.getBoolean("faceDown"))
        // With the toggle off, the same face-down reading starts nothing.
        assertNull(home(sensors, screen, -9.6f))
    }

    private fun home(sensors: SensorManager, screen: IxraBexActivity, z: Float): Intent? {
        val sensor = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        // Only z is set, and x and y stay 0, so each reading stands for a phone lying flat with
        // the screen up or down by the sign of z.
        val event = SensorEventBuilder.newBuilder(sensor, floatArrayOf(0f, 0f, z)).build()
        shadowOf(sensors).sendSensorEventToListeners(event)
        // The readings are filtered on a background dispatcher before they reach the main thread.
        repeat(20) {
            // Twenty rounds of 25 ms give about 500 ms of real time, and the main looper is
            // drained each round so the filtered result can act.
            Thread.sleep(25)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // This returns null when no activity was started in that time.
        return shadowOf(screen).nextStartedActivity
    }

    private fun isSecure(activity: android.app.Activity) =
        activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0
}
