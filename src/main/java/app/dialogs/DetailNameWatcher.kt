package app.dialogs

import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import app.vault.ui.Validator

/**
 * Validates the typed folder name on each change and turns the rename button on only for a valid
 * name: an empty, invalid or already used name (the folder's own name included) leaves it off.
 */
class DetailNameWatcher(private val confirmButton: Button, private val validator: Validator) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        confirmButton.isEnabled = validator.validate()
    }
}
