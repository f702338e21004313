package app.adblock

import android.net.Uri
import android.webkit.WebResourceResponse
import piano.vault.hide.photos.videos.privacy.locker.browser.database.BrowserDatabase
import piano.vault.hide.photos.videos.privacy.locker.setting.other.PreferenceStore
import java.io.ByteArrayInputStream

/**
 * The browser's ad blocker: on unless switched off ("isAdBlockOn"); a request is blocked when its
 * host, or a domain above it, is in tbl_ad_hosts. Each block is counted for the page's host.
 */
object AdBlockSettings {

    private const val KEY = "isAdBlockOn"

    fun isEnabled(): Boolean = PreferenceStore.getBoolean(KEY, true)

    fun setEnabled(enabled: Boolean) = PreferenceStore.putBoolean(KEY, enabled)

    /** The listed host that requestUrl falls under, or null: "a.ads.example.com" matches "ads.example.com". */
    fun findAdHost(requestUrl: String?, isAdHost: (String) -> Boolean): String? {
        var host = try {
            Uri.parse(requestUrl).host
        } catch (e: Exception) {
            null
        } ?: return null
        while (true) {
            if (isAdHost(host)) return host
            val dot = host.indexOf('.')
            // A bare top-level domain is never looked up.
            if (dot < 0 || host.indexOf('.', dot + 1) < 0) return null
            host = host.substring(dot + 1)
        }
    }

    fun shouldBlock(pageHost: String?, requestUrl: String?): Boolean {
        val dao = BrowserDatabase.getBrowserDao()
        val adHost = findAdHost(requestUrl) { dao.isAdHost(it) } ?: return false
        dao.insertBlockedAd(BlockedAd(pageHost ?: "", adHost))
        return true
    }

    /** An empty answer in place of the blocked request. */
    fun getEmptyResponse() = WebResourceResponse("text/plain", "utf-8", ByteArrayInputStream(ByteArray(0)))
}
