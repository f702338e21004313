package app.vault.ui

/**
 * Checks the current input of a dialog and reports whether it is valid.
 */
fun interface Validator {
    fun validate(): Boolean
}
