package ads.nativead

/**
 * Told whether an interstitial was shown for a placement (false when it was skipped, debounced or
 * not loaded).
 */
fun interface AdCallback {
    fun onResult(shown: Boolean)
}
