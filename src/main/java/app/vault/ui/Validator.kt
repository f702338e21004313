package app.vault.ui

/**
 * Checks the current input of a dialog and tells whether it may be accepted.
 */
fun interface Validator {
    fun validate(): Boolean
}
