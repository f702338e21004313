package app.vault.ui

/**
 * An action with no argument and no result, run later (on click, on dismiss, on destroy).
 */
fun interface Callback {
    fun invoke()
}
