package piano.vault.hide.photos.videos.privacy.locker.browser

import android.os.Looper
import androidx.appcompat.app.AlertDialog
import app.browser.WebViewFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowWebView
import android.webkit.WebView
import android.view.ContextMenu
import piano.vault.hide.photos.videos.privacy.locker.browser.activity.MainBrowserActivity
import piano.vault.hide.photos.videos.privacy.locker.safeDatabase.FileDatabase
import piano.vault.hide.photos.videos.privacy.locker.setting.other.PreferenceStore
import webview.BrowserView

/** A long-pressed inline image: rename dialog, the data: URL decoded into the vault, a completed row in tbl_downloads. */
@RunWith(RobolectricTestRunner::class)
class DownloadTest {

    @Before
    fun start() {
        forgetDatabases()
        val app = RuntimeEnvironment.getApplication()
        // The user gave all-files access (on shared storage).
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard")
        shadowOf(app).grantPermissions(android.Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        // As the app has it by now: a passcode set, and PianoActivity has opened the vault database.
        PreferenceStore.putString("password", "1234")
        FileDatabase.getInstance(app)
        // The manifest's androidx-startup provider sets up WorkManager (sync requests).
        androidx.startup.AppInitializer.getInstance(app).initializeComponent(androidx.work.WorkManagerInitializer::class.java)
    }

    @After
    fun stop() {
        forgetDatabases()
    }

    private fun vaultNames() = FileDatabase.database.openHelper.readableDatabase
        .query("SELECT originalName FROM tbl_file_info").use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }

    private fun confirmRename(): String {
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val name = dialog.findViewById<android.widget.EditText>(app.res.ViewIds.input)!!.text.toString()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        return name
    }

    @Test
    fun longPressedImageEndsInTheVault() {
        val activity = openBrowser("http://127.0.0.1:9/gallery.html")
        val tab = activity.supportFragmentManager.fragments.filterIsInstance<WebViewFragment>().single()
        val web = tab.requireView().find<BrowserView>().single()

        // A long-pressed inline image: "Download image", then it is decoded into a temp file and imported.
        shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, "data:image/png;base64,iVBORw0KGgo="))
        // The long press asks the tab (registered for the WebView's context menu) for its menu.
        val menu = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ContextMenu::class.java)) { _, _, _ -> null } as ContextMenu
        tab.onCreateContextMenu(menu, web, null)
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.let { it.performItemClick(it, 2, 2) }
        val image = confirmRename()
        assertTrue(image, image.startsWith("Image_") && image.endsWith(".png"))
        idleUntil { image in vaultNames() }

        assertEquals(listOf(listOf(image, "8")), browserRows("SELECT filename, totalBytes FROM tbl_downloads WHERE status='Completed'"))
        // Nothing else was fetched for it.
        assertEquals(1, browserRows("SELECT * FROM tbl_downloads").size)
    }
}
