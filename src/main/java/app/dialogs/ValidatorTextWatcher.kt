package app.dialogs

import android.text.Editable
import android.text.TextWatcher
import app.vault.ui.Validator

/**
 * Runs the validator on each change; the validator itself updates the button and the error.
 */
class ValidatorTextWatcher(private val validator: Validator) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        validator.validate()
    }
}
