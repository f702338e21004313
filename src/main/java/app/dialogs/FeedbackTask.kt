package app.dialogs

import android.content.Context
import android.view.inputmethod.InputMethodManager
import app.binding.FeedbackInputBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

private const val KEYBOARD_DELAY_MS = 200L

/**
 * Puts the cursor in the text field of the feedback dialog and opens the keyboard, once the dialog's
 * window has taken focus.
 */
@Suppress("FunctionName")
fun FeedbackTask(
    binding: FeedbackInputBinding,
    context: Context
): suspend CoroutineScope.() -> Unit = {
    delay(KEYBOARD_DELAY_MS)
    binding.etFeedback.requestFocus()
    val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    manager.showSoftInput(binding.etFeedback, InputMethodManager.SHOW_IMPLICIT)
}
