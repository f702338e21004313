package ads2

/**
 * Told whether a rewarded ad earned its reward.
 */
fun interface ResultCallback {
    fun invoke(rewarded: Boolean)
}
