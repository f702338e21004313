package ads.nativead

/**
 * The click state of one loaded native ad: the slot key it is shown under, bound when it is shown.
 */
class ClickWrapper {
    @Volatile
    private var key: String? = null

    fun bindKey(key: String) {
        this.key = key
    }

    // A tap on an ad that is shown under a key keeps the app unlocked while the ad's page is open.
    fun keepUnlock(): Boolean = key != null

    fun reset() {
        key = null
    }
}
