package app.permission

/** Asked before a request and after a denial that may still be explained. */
fun interface RationaleCallback {
    fun onRequest(scope: RationaleScope, permissions: List<String>)
}
