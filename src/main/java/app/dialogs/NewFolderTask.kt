package app.dialogs

import android.content.Context
import android.view.inputmethod.InputMethodManager
import app.binding.TextInputBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

private const val KEYBOARD_DELAY_MS = 200L

/**
 * Puts the cursor in the text field of the new folder dialog and opens the keyboard, once the dialog's
 * window has taken focus.
 */
@Suppress("FunctionName")
fun NewFolderTask(
    binding: TextInputBinding,
    context: Context
): suspend CoroutineScope.() -> Unit = {
    delay(KEYBOARD_DELAY_MS)
    binding.inputField.requestFocus()
    val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    manager.showSoftInput(binding.inputField, InputMethodManager.SHOW_IMPLICIT)
}
