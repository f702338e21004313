/*
 * Checks that FolderNameWatcher, attached as a text watcher, sets the create button's enabled
 * state from a Validator after each text change.
 */
package app.dialogs

import android.widget.Button
import android.widget.EditText
import app.vault.ui.Validator
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FolderNameWatcherTest {

    @Test
    fun createButtonIsOffForEmptyOrDuplicateNames() {
        val context = RuntimeEnvironment.getApplication()
        val input = EditText(context)
        val createButton = Button(context)
        val existing = setOf("Camera", "Private")
        // The new folder rule of LoaderDialogs: a trimmed, non-empty name that no folder has yet.
        val validator = Validator {
            val name = input.text.toString().trim()
            name.isNotEmpty() && name !in existing
        }
        // The watcher runs on every setText, so each assert sees the state after that one change.
        input.addTextChangedListener(FolderNameWatcher(createButton, validator))

        input.setText("Trips")
        assertTrue(createButton.isEnabled)

        input.setText("   ")
        assertFalse(createButton.isEnabled)

        // A valid name is set first, so the Camera check shows the button being turned off rather
        // than merely left off.
        input.setText("Trips")
        input.setText("Camera")
        assertFalse(createButton.isEnabled)

        input.setText(" Holidays ")
        assertTrue(createButton.isEnabled)
    }
}
