/*
 * Gathers the browser helpers that the download and home screens use. They clear and flush WebView
 * cookies, build search URLs from the saved engine choice, store page icons as PNG files in the
 * app's icons folder, fetch XML search suggestions and save a linked file. saveDownloadedIcon is
 * the main path: a data:image URL is decoded straight into a temp file and recorded as a finished
 * DownloadItem, while any other URL is handed to FileDownloader with a listener. All icon files
 * share one folder, which getIconsDir creates on demand, and the globe PNG in it is the fallback
 * whenever a page icon can't be saved.
 */
package app.download

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Patterns
import android.webkit.CookieManager
import android.webkit.URLUtil
import android.webkit.WebStorage
import utils.AppUtils
import app.cloud.drive.StorageUtils
import app.home.shortcut.HomeShortcut
import app.home.shortcut.ShortcutLink
import app.importdialog.ImportViewModel
import app.res.DrawableRes
import app.res.ResourceIdsTertiary
import androidx.core.app.ShareCompat
import kotlinx.coroutines.CoroutineScope
import notification.NotificationHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory
import piano.vault.hide.photos.videos.privacy.locker.browser.database.BrowserDatabase
import piano.vault.hide.photos.videos.privacy.locker.cloudSync.service.SyncServiceWorker
import piano.vault.hide.photos.videos.privacy.locker.setting.other.MyApplication
import piano.vault.hide.photos.videos.privacy.locker.setting.other.PreferenceStore
import java.io.File
import java.io.FileOutputStream
import java.net.URL

object BrowserUtils {

    val FORBIDDEN_FILE_CHARS = arrayOf( "|", "\\", "?", "*", "<", "\"", ":", ">", "/")
    val STRIP_TOKENS = listOf("http://", "www.", ".com", ".net")

    /**
     * Clears all cookies, session cookies and web storage held by the WebView engine. The null
     * callbacks mean no completion is reported, and any exception is swallowed.
     */
    fun clearCookies() {
        try {
            val cookieManager: CookieManager = CookieManager.getInstance()
            cookieManager.removeAllCookies(null)
            cookieManager.removeSessionCookies(null)
            WebStorage.getInstance().deleteAllData()
        } catch (ignored: Exception) {
        }
    }

    /** The saved icon of a page in the icons folder; a page without one takes the globe icon's name. */
    fun getIconFile(context: Context, fileName: String?): File = File(getIconsDir(), fileName ?: "globe.png")

    /**
     * Creates the folder on first use so callers can write into it directly; the mkdirs result is
     * not checked.
     */
    fun getIconsDir(): File {
        val dir = File(MyApplication.instance.filesDir, "icons")
        if (!dir.exists()) dir.mkdirs()
        return dir
    }

    /**
     * Unset or unknown engine values fall back to the last template. The query is percent-encoded;
     * a null query is formatted as the text "null".
     */
    fun buildSearchUrl(query: String?): String {
        val searchEngine = PreferenceStore.getInt("searchEngine")
        val searchUrl = when (searchEngine) {
            0 -> "https://www.google.com/search?q=%s"
            1 -> "https://www.bing.com/search?q=%s"
            2 -> "https://search.yahoo.com/search?p=%s"
            3 -> "https://www.instagram.com/explore/tags/%s/"
            else -> "https://www.facebook.com/search/str/%s/keywords_search"
        }
        return String.format(searchUrl, Uri.encode(query))
    }

    fun getSearchEngines(context: Context): List<HomeShortcut> {
        return listOf(
            HomeShortcut("DuckDuckGo", "https://duckduckgo.com/", AppUtils.getResourceName(context, DrawableRes.icDuckDuckGo), null, null),
            HomeShortcut("Google", "https://www.google.com/", AppUtils.getResourceName(context, DrawableRes.icGoogle), null, null),
            HomeShortcut("Bing", "https://bing.com/", AppUtils.getResourceName(context, DrawableRes.icBing), null, null),
            HomeShortcut("DailyMotion", "https://dailymotion.com/", AppUtils.getResourceName(context, DrawableRes.icDailyMotion), null, null),
            HomeShortcut("Pexels", "https://www.pexels.com/", AppUtils.getResourceName(context, DrawableRes.icPexels), null, null),
            HomeShortcut("Facebook", "https://www.facebook.com/", AppUtils.getResourceName(context, DrawableRes.icFacebook), null, null),
            HomeShortcut("Twitter", "https://twitter.com/", AppUtils.getResourceName(context, DrawableRes.icTwitter), null, null)
        )
    }

    /**
     * Decodes and writes the globe PNG only when the file is missing, so later calls return the
     * same file without reading resources again.
     */
    fun saveDefaultGlobeIcon(activity: androidx.appcompat.app.AppCompatActivity): File {
        val iconFile = File(getIconsDir(), "globe.png")
        if (!iconFile.exists()) {
            val defaultIcon = BitmapFactory.decodeResource(activity.resources, DrawableRes.icGlobe)
            FileOutputStream(iconFile).use { out ->
                defaultIcon.compress(Bitmap.CompressFormat.PNG, 100, out)
            }
        }
        return iconFile
    }

    fun isDataImageUrl(url: String): Boolean {
        return try {
            url.startsWith("data:image/")
        } catch (exception: Exception) {
            false
        }
    }
    
    /**
     * Matches any host containing youtube.com, such as m.youtube.com. A URL without a host makes
     * the !! throw, and the catch turns that into false.
     */
    fun isYoutubeUrl(url: String): Boolean {
        return try {
            Uri.parse(url).host!!.contains("youtube.com")
        } catch (exception: Exception) {
            false
        }
    }

    /**
     * Each icon is named from the current time in milliseconds. A null bitmap or a failed write
     * falls back to the shared globe icon, so a File is always returned.
     */
    fun saveBitmapAsIcon(activity: androidx.appcompat.app.AppCompatActivity, bitmap: Bitmap?) : File {
        return try {
            val iconFile = File(getIconsDir(), "${System.currentTimeMillis()}.png")
            FileOutputStream(iconFile).use { out ->
                bitmap!!.compress(Bitmap.CompressFormat.PNG, 100, out)
            }
            iconFile
        } catch (ignored: Exception) {
            saveDefaultGlobeIcon(activity)
        }
    }

    /**
     * Opens the system share sheet for plain text; any exception while building or starting it is
     * reported with a short toast.
     */
    fun shareText(context: Context?, s: String?) {
        try {
            ShareCompat.IntentBuilder(context!!).setText(s)
                .setType("text/plain").setChooserTitle(ResourceIdsTertiary.shareChooserTitle).startChooser()
        } catch (e: Exception) {
            AppUtils.showShortToast(context, ResourceIdsTertiary.shareFailed)
        }
    }
    
    // Maps a download status code to a readable label
    fun statusToString(status: Int): String {
        // Only the low byte is compared, so codes are read as signed bytes. For example, 253
        // becomes -3 and maps to Completed, while 100 (the value saveDownloadedIcon stores) maps
        // to the empty string. Callers in this package store the label in DownloadItem.mimeType.
        return when (status.toByte().toInt()) {
            1 -> "Pending"
            3 -> "Downloading"
            5 -> "Retry"
            6 -> "Started"
            -2 -> "Paused"
            -3 -> "Completed"
            -4 -> "Warn"
            -1 -> "Error"
            else -> ""
        }
    }

    /**
     * Writes in-memory cookies to persistent storage so they are kept after the process ends.
     */
    fun flushCookies() {
        CookieManager.getInstance().flush()
    }


    /**
     * Performs a blocking network read on the calling thread. The encoded query is inserted into a
     * URL template from a string resource. Each suggestion start tag adds its first attribute, and
     * reading stops once limit entries are collected. Any network or parse failure yields an empty
     * list.
     */
    fun fetchSuggestions(query: String?, limit: Int) : List<String> {
        return try {
            val list = mutableListOf<String>()
            val xmlFactoryObject = XmlPullParserFactory.newInstance()
            val myparser = xmlFactoryObject.newPullParser()
            val url = String.format(MyApplication.instance.getString(ResourceIdsTertiary.suggestUrl), Uri.encode(query))
            val stream = URL(url).openStream()
            try {
                myparser.setInput(stream, null)
                var event = myparser.eventType
                while (event != XmlPullParser.END_DOCUMENT) {
                    if (event == XmlPullParser.START_TAG && myparser.name.equals("suggestion", ignoreCase = true)) {
                        val attributeName = myparser.getAttributeValue(0)
                        // The limit is checked only after the stream is opened and a tag is
                        // reached, so a limit of 0 still makes the request but returns an empty
                        // list.
                        if (list.size >= limit) break
                        list += attributeName!!
                    }
                    event = myparser.next()
                }
            } finally {
                // Closing in finally releases the connection even when the loop breaks early or
                // parsing throws.
                org.apache.commons.io.IOUtils.closeQuietly(stream)
            }
            list
        } catch (e : Exception) {
            mutableListOf()
        }
    }

    /**
     * Returns the first match of the platform web-URL pattern that URLUtil also accepts as a full
     * URL, or null. A bare host like example.com matches the pattern but fails isValidUrl because
     * it has no scheme, so the search moves on to the next match. The query must not be null.
     */
    fun extractValidUrl(query: String?): String? {
        val matcher = Patterns.WEB_URL.matcher(query!!)
        while (matcher.find()) {
            val group = matcher.group()
            if (URLUtil.isValidUrl(group)) return group
        }
        return null
    }

    // Data URLs are decoded and stored directly; any other URL is downloaded
    fun saveDownloadedIcon(item: ShortcutLink) {

        // The temp file is named after the shortcut name, so the data path and the network path
        // both write to the same location.
        val tempFile = File(StorageUtils.getTempDir(), item.name)

        try {
            // Throwing here jumps to the catch, which sends non-data URLs to the network download
            // below.
            if (!isDataImageUrl(item.url)) throw IllegalStateException("Invalid base64")
            // The data prefix, of any image type, is stripped before decoding.
            var base64 = item.url.replace("data:image/png;base64,", "")
            // Example: data:image/gif;base64,AAAA becomes AAAA. A string without a comma is left
            // unchanged.
            base64 = base64.replace("data:image/jpeg;base64,", "").substringAfter(",")
            val byteArray: ByteArray = org.apache.commons.codec.binary.Base64.decodeBase64(base64)
            FileOutputStream(tempFile).use { fout -> org.apache.commons.io.IOUtils.write(byteArray, fout) }
            // The shortcut's icon, badge and extra become the record's cookie, referer and user
            // agent. The record is stored with task id -1 and no download URL.
            val model =
                DownloadItem(-1, item.name, null, tempFile.path, item.icon, item.badge, item.extra)
            model.totalBytes = tempFile.length()
            model.downloadedBytes = model.totalBytes
            // Status 100 and the Completed label record the file as already finished, and both
            // byte counts equal the file length.
            model.status = 100
            model.mimeType = statusToString(-3)

            BrowserDatabase.getBrowserDao().insertDownload(model)

           // The import runs on an IO coroutine that is not awaited, so the toast and sync request
           // below don't wait for it.
           CoroutineScope(Dispatchers.IO).launch {
               ImportViewModel.importFile(MyApplication.instance, tempFile.path, "BrowserFiles")
           }

            AppUtils.showShortToast(MyApplication.instance, ResourceIdsTertiary.fileSaved)
            SyncServiceWorker.scheduleSync(false, true)

            // Returning here keeps a decoded data URL from also being downloaded. Any exception
            // earlier in this block, even one after the file is written, drops through to the
            // network download instead.
            return
        } catch (ignored: Exception) {
        }

        val task = com.liulishuo.filedownloader.FileDownloader.getImpl().create(item.url)

        // The Cookie header takes item.icon, or item.badge when icon is null.
        if (!item.icon.isNullOrBlank() || !item.badge.isNullOrBlank())
            task.addHeader("Cookie", item.icon ?: item.badge ?: "")

        if (!item.extra.isNullOrBlank())
            task.addHeader("User-Agent", item.extra)

        // Progress callbacks arrive at most once per 1000 ms, and the listener is given a new
        // NotificationHelper and the shortcut.
        task.setPath(tempFile.path).setCallbackProgressMinInterval(1000).setListener(DownloadTaskListener(NotificationHelper(), item)).start()
    }

}
