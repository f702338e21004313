/*
 * Drives ad blocking through the WebView client of the one tab that openBrowser creates, handing
 * it hand-built sub-resource requests. After the seed rows appear, it checks each request's answer
 * and the counts in tbl_blocked_ad. It then uses AdBlockActivity to read the total, switch
 * blocking off and clear the stats. Both hooks drop the static databases so each run starts on
 * fresh files.
 */
package piano.vault.hide.photos.videos.privacy.locker.browser

import android.net.Uri
import android.webkit.WebResourceRequest
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import app.browser.WebViewFragment
import app.res.ViewIds
import com.google.android.material.materialswitch.MaterialSwitch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import piano.vault.hide.photos.videos.privacy.locker.browser.activity.AdBlockActivity
import piano.vault.hide.photos.videos.privacy.locker.browser.activity.MainBrowserActivity
import webview.BrowserView

/** The ad blocker: listed hosts (the seeded hosts asset) get an empty answer, counted per page; on/off and clear stats. */
@RunWith(RobolectricTestRunner::class)
class AdBlockTest {
    @Before
    fun start() = forgetDatabases()

    @After
    fun stop() = forgetDatabases()

    /**
     * Only the URL varies. Every request claims to be a non-main-frame GET with no headers,
     * gesture or redirect, which makes it a resource fetched by the open page.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = false
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun listedHostsAreBlockedAndCounted() {
        val browser = openBrowser("http://127.0.0.1:9/page.html")
        val web = browser.supportFragmentManager.fragments.filterIsInstance<WebViewFragment>().single().requireView().find<BrowserView>().single()
        // The hosts list and the default shortcuts are seeded when the database is created.
        idleUntil { browserRows("SELECT COUNT(*) FROM tbl_ad_hosts")[0][0]!!.toInt() > 50 }
        idleUntil { browserRows("SELECT COUNT(*) FROM tbl_bookmark")[0][0]!!.toInt() == 7 }
        val client = web.webViewClient

        // A subdomain of a listed host is blocked. The response is non-null, and its body has 0
        // bytes.
        val blocked = client.shouldInterceptRequest(web, request("https://x.ad.doubleclick.net/pixel.gif"))
        assertNotNull(blocked)
        assertEquals(0, blocked!!.data.readBytes().size)
        assertNotNull(client.shouldInterceptRequest(web, request("https://doubleclick.net/ad.js")))
        // Only whole labels match, and other hosts load as usual.
        assertNull(client.shouldInterceptRequest(web, request("https://notdoubleclick.net/a.js")))
        assertNull(client.shouldInterceptRequest(web, request("http://127.0.0.1:9/app.js")))
        assertEquals(listOf(listOf("127.0.0.1", "2")), browserRows("SELECT host, COUNT(*) FROM tbl_blocked_ad GROUP BY host"))

        val settings = Robolectric.buildActivity(AdBlockActivity::class.java).setup().get()
        // The count comes from a Room query on its own thread.
        idleUntil { settings.findViewById<TextView>(ViewIds.headerText).text.toString() == "2" }
        // The client is asked again with no idling in between, so switching blocking off must
        // reach it at once.
        settings.findViewById<MaterialSwitch>(ViewIds.materialSwitch).performClick()
        assertNull(client.shouldInterceptRequest(web, request("https://ad.doubleclick.net/pixel.gif")))

        // The clear action only opens a confirm dialog. The stats go once its positive button is
        // pressed, and the header is then polled until it shows 0.
        settings.findViewById<Toolbar>(ViewIds.toolbar).menu.performIdentifierAction(ViewIds.actionClear, 0)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleUntil { settings.findViewById<TextView>(ViewIds.headerText).text.toString() == "0" }
    }
}
