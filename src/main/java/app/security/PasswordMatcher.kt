package app.security

/**
 * Tells whether the password read from a backup file is the vault's current one.
 */
object PasswordMatcher {
    fun matches(backedPassword: String?, currentPassword: String?): Boolean = backedPassword == currentPassword
}
