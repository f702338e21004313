package piano.vault.hide.photos.videos.privacy.locker.ftp

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.cloud.drive.StorageUtils
import app.file.db.FileInfo
import app.file.db.Folder
import app.server.Server
import app.testing.grantAllFilesAccess
import app.testing.idleUntil
import app.testing.setVault
import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.ServerSocket
import java.net.Socket
import java.net.URI
import java.net.URL
import java.net.http.HttpClient
import java.net.http.WebSocket
import java.util.concurrent.CompletableFuture
import java.util.concurrent.CompletionStage
import net.mirarex.ApiEndpoint
import org.json.JSONArray
import org.json.JSONObject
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
import piano.vault.hide.photos.videos.privacy.R
import piano.vault.hide.photos.videos.privacy.TestHost
import piano.vault.hide.photos.videos.privacy.locker.cryptUtil.Crypto
import piano.vault.hide.photos.videos.privacy.locker.safeDatabase.FileDatabase
import piano.vault.hide.photos.videos.privacy.locker.setting.other.PreferenceStore
import utils.AppUtils

/** Wi-Fi transfer: the screen's URL and PIN, the served page, thumbnails and the /events push (setup as WifiTransferJobTest). */
@RunWith(RobolectricTestRunner::class)
class WifiTransferPageTest {
    /**
     * Because this is a getter, each use fetches the current Robolectric application.
     */
    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * startFromSwitch sets this; it stays null in a test that never starts the server, and then
     * tearDown has nothing to destroy.
     */
    private var service: org.robolectric.android.controller.ServiceController<FtpService>? = null
    /**
     * This is the same host and port that startFromSwitch and tearDown probe with raw sockets and
     * that the WebSocket URL repeats.
     */
    private val base = "http://127.0.0.1:6556"

    @Before
    fun setUp() {
        TestHost.start()
        grantAllFilesAccess()
        setVault(null)
        FileDatabase.getInstance(context)
        PreferenceStore.putString("password", "1234")
    }

    @After
    fun tearDown() {
        service?.destroy()
        // Binding a fresh ServerSocket to 6556 only succeeds once the old listener is closed;
        // without this wait the next test's server could fail to bind.
        idleUntil { FtpStatusLiveData.instance.value?.isEnabled != true && runCatching { ServerSocket(6556).close() }.isSuccess }
    }

    private fun startFromSwitch(): FtpActivity {
        val activity = Robolectric.buildActivity(FtpActivity::class.java).setup().get()
        // The click only asks for the service to start; Robolectric records that intent instead of
        // running the service.
        activity.findViewById<View>(R.id.toggle).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Builds the service from the intent the toggle queued and drives create and
        // onStartCommand by hand, keeping the controller so tearDown can destroy it.
        service = Robolectric.buildService(FtpService::class.java, shadowOf(context).nextStartedService).create().startCommand(0, 1)
        // Requests need both a user name and a listening socket; the user name is also the PIN the
        // screen shows and the password login accepts.
        idleUntil { Server.userName != null && runCatching { Socket("127.0.0.1", 6556).close() }.isSuccess }
        return activity
    }

    /** Runs the call off the main thread and idles the main looper (Glide, LiveData) until it is answered. */
    private fun <T> call(block: () -> T): T {
        // supplyAsync runs block on the common pool, so a blocking network call does not hold the
        // main thread the server may need.
        val answer = CompletableFuture.supplyAsync(block)
        idleUntil { answer.isDone }
        // get rethrows a failure in block wrapped in an ExecutionException.
        return answer.get()
    }

    private fun post(path: String, body: JSONObject, token: String? = null): String = call {
        (URL(base + path).openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            // Here the token travels as a request header, while the thumbnail URLs below carry it
            // as a query parameter.
            if (token != null) setRequestProperty("Token", token)
            outputStream.use { it.write(body.toString().toByteArray()) }
            // Reading inputStream sends the request; a non-2xx answer throws here and fails the
            // test.
            inputStream.reader().readText()
        }
    }

    /**
     * Reading responseCode inside call sends the request and reads the status off the main thread;
     * callers read the body from the returned connection afterwards.
     */
    private fun get(path: String): HttpURLConnection = call {
        (URL(base + path).openConnection() as HttpURLConnection).apply { responseCode }
    }

    @Test
    fun screenShowsUrlAndPinAndEventsPushDatabaseChanges() {
        val activity = startFromSwitch()
        // Waits for the LiveData to report enabled, then idles once more so the activity's
        // observer has updated the views.
        idleUntil { FtpStatusLiveData.instance.value?.isEnabled == true }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.section_two).visibility)
        assertEquals(AppUtils.websiteUrl, activity.findViewById<TextView>(R.id.label_text_1).text.toString())
        // The PIN is split over four labels; joined in order, they must equal Server.userName.
        val digits = listOf(R.id.label_text_2, R.id.label_text_3, R.id.label_text_4, R.id.label_text_5)
            .joinToString("") { activity.findViewById<TextView>(it).text }
        assertEquals(Server.userName, digits)

        // The first text frame completes this future; completing a future that is already done has
        // no effect.
        val message = CompletableFuture<String>()
        val socket = HttpClient.newHttpClient().newWebSocketBuilder()
            .buildAsync(URI("ws://127.0.0.1:6556" + ApiEndpoint.EVENTS.path), object : WebSocket.Listener {
                override fun onText(ws: WebSocket, data: CharSequence, last: Boolean): CompletionStage<*>? {
                    message.complete(data.toString())
                    // Returning null lets the WebSocket reclaim the data at once; nothing requests
                    // further frames, so only one message is taken.
                    return null
                }
            }).get()
        // Saving a folder is the database change that should trigger a push; the expected payload
        // names both tables, not only the folder table.
        FileDatabase.fileDao.saveFolder(Folder("Pushed", 0))
        idleUntil { message.isDone }
        // getNow supplies fallback text, so a missing push fails with a readable message rather
        // than null.
        assertEquals("[tbl_file_info, tbl_folder_info]", message.getNow("nothing pushed"))
        // abort closes the socket without the closing handshake.
        socket.abort()
    }

    @Test
    fun servedPageCallsTheServersPathsAndThumbnailsAreServed() {
        // saveFolder fills in trip.id, which the FileInfo row below points at.
        val trip = Folder("Trip", 0).also { FileDatabase.fileDao.saveFolder(it) }
        val png = ByteArrayOutputStream().also {
            // A solid red 400x300 picture, so the thumbnail's aspect ratio and centre colour can
            // be checked after scaling.
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        val file = java.io.File(StorageUtils.getImportantDirPath(), "enc-red.png")
        // The picture is stored encrypted in the vault directory, so the server has to decrypt it
        // for the thumbnail to come out red.
        Crypto.createEncryptedOutput(context, file, true).use { it.write(png) }
        val row = FileInfo(trip.id, "red.png", file.name, file.path, 0, null, png.size.toLong())
        // insertFiles returns the new ids; the first is written back so the file-list and
        // thumbnail checks can compare against it.
        row.id = FileDatabase.fileDao.insertFiles(listOf(row))[0]
        startFromSwitch()

        // The page, as a browser gets it at the root and after the pairing site's redirect.
        val page = get("/").inputStream.reader().readText()
        // Both URLs must return identical text, so the accessToken query does not change the
        // served page.
        assertEquals(page, get("/?accessToken=x").inputStream.reader().readText())
        // Collects each quoted string in the page that starts with a slash and holds only
        // lowercase letters, slashes and hyphens; for example, "/a-b/c gives /a-b/c.
        val paths = Regex("\"(/[a-z/-]+)").findAll(page).map { it.groupValues[1] }.toSet()
        val served = ApiEndpoint.values().map { it.path }
        // At least seven distinct paths must appear, and each must be one ApiEndpoint serves; the
        // collected set is printed on failure.
        assertTrue("$paths", paths.size >= 7 && served.containsAll(paths))

        // The fields the page reads from the answers to its calls.
        val login = JSONObject(post(ApiEndpoint.LOGIN.path, JSONObject().put("password", Server.userName)))
        val token = login.getString("accessToken")
        val folders = JSONArray(post(ApiEndpoint.HOME_FOLDERS.path, JSONObject(), token))
        // single fails if Trip is missing or listed twice.
        val folder = (0 until folders.length()).map { folders.getJSONObject(it) }.single { it.getString("name") == "Trip" }
        assertEquals(1, folder.getInt("count"))
        assertEquals(0, folder.getInt("folderType"))
        // folderId and mediaType 0 select the row inserted above, whose id must come first in the
        // answer.
        val files = JSONArray(post(ApiEndpoint.FILE_LIST.path, JSONObject().put("folderId", folder.getLong("id")).put("mediaType", 0), token))
        assertEquals(row.id, files.getJSONObject(0).getLong("id"))

        // Thumbnails, for the logged-in page only: the file's picture scaled down, and a folder's placeholder.
        assertEquals(401, get("${ApiEndpoint.FILE_PLACEHOLDER.path}?thumbId=${row.id}&mediaType=0&Token=x").responseCode)
        val thumb = get("${ApiEndpoint.FILE_PLACEHOLDER.path}?thumbId=${row.id}&mediaType=0&Token=$token")
        assertEquals(200, thumb.responseCode)
        val bitmap = thumb.inputStream.readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        // 4·h = 3·w keeps the source's 400:300 ratio; for example, a 200x150 thumbnail gives 600 =
        // 600.
        assertEquals(4 * bitmap.height, 3 * bitmap.width)
        // A width under 400 shows the picture was scaled down, not copied.
        assertTrue(bitmap.width < 400)
        val center = bitmap.getPixel(bitmap.width / 2, bitmap.height / 2)
        // The centre pixel must be nearly pure, opaque red, which leaves room for scaling and
        // compression.
        assertTrue(Color.red(center) > 200 && Color.green(center) < 50 && Color.alpha(center) == 255)
        val folderThumb = get("${ApiEndpoint.FOLDER_PLACEHOLDER.path}?folderType=0&Token=$token")
        assertEquals(200, folderThumb.responseCode)
        assertTrue(folderThumb.inputStream.readBytes().isNotEmpty())
    }
}
