package flags

/**
 * Flags the home reads when it is shown next.
 */
object LauncherFlags {
    /** Set when the home should open on its list of all apps. */
    @Volatile
    private var returnToAllApps: Boolean = false

    fun setReturnToAllApps(value: Boolean) {
        returnToAllApps = value
    }
}
