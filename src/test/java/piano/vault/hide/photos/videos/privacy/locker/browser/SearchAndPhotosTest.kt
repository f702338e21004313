package piano.vault.hide.photos.videos.privacy.locker.browser

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import app.browser.WebViewFragment
import app.download.BrowserUtils
import app.res.ViewIds
import app.testing.grantAllFilesAccess
import com.google.android.material.chip.ChipGroup
import com.google.android.material.chip.Chip
import com.liulishuo.filedownloader.services.FileDownloadService
import jsbridge.JavascriptBridge
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import suggest.SuggestStandIn
import piano.vault.hide.photos.videos.privacy.TestHost
import piano.vault.hide.photos.videos.privacy.locker.browser.activity.DownloadPhotosActivity
import piano.vault.hide.photos.videos.privacy.locker.browser.activity.MainBrowserActivity
import piano.vault.hide.photos.videos.privacy.locker.safeDatabase.FileDatabase
import piano.vault.hide.photos.videos.privacy.locker.setting.other.PreferenceStore
import webview.BrowserView
import java.time.Duration

/** The address bar (URL or search per engine, suggestions from the suggestion stand-in) and a page's photos and download into the vault. */
@RunWith(RobolectricTestRunner::class)
class SearchAndPhotosTest {
    private val pages = LocalPages(mapOf("/a.html" to "<title>A</title>".toByteArray(),
        "/cat.png" to byteArrayOf(1, 2, 3), "/dog.jpg" to byteArrayOf(4, 5)))

    @Before
    fun start() {
        forgetDatabases()
        TestHost.start()
    }

    @After
    fun stop() {
        pages.stop()
        forgetDatabases()
    }

    private fun open(url: String) = openBrowser(url).also { idle() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun MainBrowserActivity.web() = supportFragmentManager.fragments.filterIsInstance<WebViewFragment>().single().requireView().find<BrowserView>().single()

    /** Opens the address bar from the tab's card and returns its input. */
    private fun MainBrowserActivity.addressBar(): View {
        supportFragmentManager.fragments.filterIsInstance<WebViewFragment>().single().requireView().findViewById<View>(ViewIds.listCard).performClick()
        idle()
        return supportFragmentManager.findFragmentByTag("History")!!.requireView()
    }

    @Test
    fun addressBarOpensUrlsAndSearchesWithTheChosenEngine() {
        // The suggestion stand-in of browser_suggest_url, completing from ten words.
        val suggest = SuggestStandIn((1..10).map { "kotlin $it" }).apply { start(SuggestStandIn.PORT) }
        try {
            val activity = open(pages.url("/a.html"))
            var bar = activity.addressBar()
            bar.findViewById<EditText>(ViewIds.searchEditText).setText("kotlin")
            val chips = bar.findViewById<ChipGroup>(ViewIds.chipGroup)
            idleUntil { (chips.getChildAt(0) as Chip).text == "kotlin 1" }
            // At most 7 are asked for.
            assertEquals((1..7).map { "kotlin $it" }, (0 until chips.childCount).map { (chips.getChildAt(it) as Chip).text.toString() })
            // A suggestion fills the input, whose own completions follow; tapped again it searches with the default engine.
            chips.getChildAt(1).performClick()
            idleUntil { chips.childCount == 1 && (chips.getChildAt(0) as Chip).text == "kotlin 2" }
            chips.getChildAt(0).performClick()
            idle()
            assertEquals("https://www.google.com/search?q=kotlin%202", shadowOf(activity.web()).lastLoadedUrl)

            // The engine dialog's Bing entry (engine 1, kept in searchEngine) is the one it marks next time.
            bar = activity.addressBar()
            val engines = { bar.findViewById<View>(ViewIds.searchFrame).performClick(); idle(); ShadowDialog.getLatestDialog() }
            engines().findViewById<View>(ViewIds.scrollFirstText).performClick()
            assertEquals(1, PreferenceStore.getInt("searchEngine"))
            assertNotNull(engines().findViewById<TextView>(ViewIds.scrollFirstText).compoundDrawables[2])
            bar.findViewById<EditText>(ViewIds.searchEditText).setText("room")
            bar.findViewById<View>(ViewIds.searchFourthImage).performClick()
            idle()
            assertEquals("https://www.bing.com/search?q=room", shadowOf(activity.web()).lastLoadedUrl)

            // An address is opened as it is.
            bar = activity.addressBar()
            bar.findViewById<EditText>(ViewIds.searchEditText).setText(pages.url("/a.html?x=1"))
            bar.findViewById<View>(ViewIds.searchFourthImage).performClick()
            idle()
            assertEquals(pages.url("/a.html?x=1"), shadowOf(activity.web()).lastLoadedUrl)
        } finally {
            suggest.stop()
        }
    }

    @Test
    fun searchQueryArrivesWhole() {
        val query = "c++ & rock#2"
        assertEquals(query, Uri.parse(BrowserUtils.buildSearchUrl(query)).getQueryParameter("q"))
    }

    /** The vault as the app has it by then: all-files access, a passcode, the vault database open. */
    private fun vaultReady() {
        grantAllFilesAccess()
        PreferenceStore.putString("password", "1234")
        FileDatabase.getInstance(RuntimeEnvironment.getApplication())
    }

    private fun vaultFiles() = FileDatabase.database.openHelper.readableDatabase.query("SELECT originalName, fileSize FROM tbl_file_info")
        .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) + ":" + c.getLong(1) else null }.toList() }

    @Test
    fun pagePhotosAreImportedIntoTheVault() {
        vaultReady()
        val activity = open(pages.url("/a.html"))
        val web = activity.web()
        // The page's collecting script hands its images to the AndroidJs bridge.
        web.webViewClient.onPageStarted(web, pages.url("/a.html"), null)
        (shadowOf(web).getJavascriptInterface("AndroidJs") as JavascriptBridge)
            .onImageLinks(JSONArray(listOf(pages.url("/cat.png"), pages.url("/dog.jpg"))).toString())

        activity.findViewById<View>(ViewIds.details_text_1).performClick()
        val photos = Robolectric.buildActivity(DownloadPhotosActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        idle()
        val menu = photos.findViewById<Toolbar>(ViewIds.toolbar).menu
        menu.performIdentifierAction(piano.vault.hide.photos.videos.privacy.R.id.action_select_all, 0)
        menu.performIdentifierAction(piano.vault.hide.photos.videos.privacy.R.id.action_download, 0)
        idleUntil { vaultFiles().size == 2 }
        // Each is named from its address, as a PNG unless given one.
        assertEquals(listOf("cat.png:3", "dog.png:2"), vaultFiles().sorted())
        idle()
        assertEquals(false, ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun pageDownloadGoesThroughFileDownloaderIntoTheVault() {
        vaultReady()
        // FileDownloader's service runs in its own process on a device, which Robolectric doesn't
        // start: its binder answers the bind here.
        val app = RuntimeEnvironment.getApplication()
        val service = FileDownloadService.SeparateProcessService::class.java
        val bind = Intent(app, service)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, ComponentName(app, service),
            Robolectric.buildService(service, bind).create().get().onBind(bind))
        val activity = open(pages.url("/cat.png"))
        activity.findViewById<View>(ViewIds.details_image_3).performClick()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // FileDownloader hands its callbacks to the main thread with a short delay: the clock moves on.
        idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); "cat.png:3" in vaultFiles() }
        assertEquals(listOf(listOf("cat.png", "Completed", "3")), browserRows("SELECT filename, status, downloadedBytes FROM tbl_downloads"))
    }
}
