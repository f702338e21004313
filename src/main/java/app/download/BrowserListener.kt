package app.download

/**
 * One browser tab as the host activity drives it. WebViewFragment implements it; the default
 * members are the names the activity calls for the tab's own members.
 */
interface BrowserListener {
    fun showHomePage()
    fun isAtHome(): Boolean
    fun loadUrlWithTitle(url: String?, title: String?)
    fun goBackIfPossible(): Boolean
    fun goForwardIfPossible(): Boolean
    fun canGoBack(): Boolean
    fun onModeChanged(type: BrowserMode, enabled: Boolean)
    fun isModeEnabled(type: BrowserMode): Boolean
    fun getPageStateHolder(): PageState
    /** Offers the current page for download (rename dialog, then the download). */
    fun startDownload()

    fun goHome() = showHomePage()
    fun goForward() = goForwardIfPossible()
    fun getPageState() = getPageStateHolder()
    fun setModeEnabled(type: BrowserMode, enabled: Boolean) = onModeChanged(type, enabled)
}
