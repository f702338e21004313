package app.dialogs

import android.text.Editable
import android.text.TextWatcher
import android.widget.Button

/**
 * Turns the send button on while the feedback holds text other than spaces.
 */
class FeedbackWatcher(private val sendButton: Button) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        sendButton.isEnabled = !s.isNullOrBlank()
    }
}
