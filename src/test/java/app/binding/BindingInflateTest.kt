/*
 * Checks a generated view binding: inflating the settings layout wires its rows, switch and
 * included card's nested binding, and binding a bare FrameLayout throws a NullPointerException
 * naming the first absent view's ID.
 */
package app.binding

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import app.res.ResourceIdsQuaternary
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BindingInflateTest {
    /**
     * Wrapping the application in the app theme lets the layout's theme attributes resolve during
     * inflation.
     */
    private val inflater = LayoutInflater.from(
        ContextThemeWrapper(RuntimeEnvironment.getApplication(), ResourceIdsQuaternary.app_theme)
    )

    @Test
    fun inflatesLayoutWithIncludedBinding() {
        val binding = SettingsBinding2.inflate(inflater)
        assertSame(binding.row2, binding.notifySwitch.parent)
        // the included card is bound through its own binding, in the same scrolling list as the rows
        assertTrue(binding.header.root.parent === binding.row2.parent)
    }

    @Test
    fun bindNamesTheFirstMissingView() {
        val e = runCatching { SettingsBinding2.bind(FrameLayout(inflater.context)) }.exceptionOrNull()
        assertTrue(e is NullPointerException)
        assertTrue(e!!.message!!.startsWith("Missing required view with ID: "))
    }
}
