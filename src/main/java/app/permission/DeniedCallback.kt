package app.permission

/** Told about permissions that were denied for good. */
fun interface DeniedCallback {
    fun onDenied(scope: DeniedScope, permissions: List<String>)
}
