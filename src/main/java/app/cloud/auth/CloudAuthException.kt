package app.cloud.auth

/**
 * Drive refused the signed-in account (its token or its Drive scope is gone); the sync stops and
 * the account has to be connected again.
 */
class CloudAuthException(cause: Throwable) : Exception(cause.message, cause)
