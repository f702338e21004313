package app.dialogs

import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import app.vault.ui.Validator

/**
 * Validates the new folder name on each change and turns the create button on only for a valid
 * name: an empty, invalid or already used name leaves it off.
 */
class FolderNameWatcher(private val createButton: Button, private val validator: Validator) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        createButton.isEnabled = validator.validate()
    }
}
