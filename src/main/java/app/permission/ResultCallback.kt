package app.permission

/** Told once when the whole request has ended. */
fun interface ResultCallback {
    fun onResult(allGranted: Boolean, grantedList: MutableList<String>, deniedList: MutableList<String>)
}
