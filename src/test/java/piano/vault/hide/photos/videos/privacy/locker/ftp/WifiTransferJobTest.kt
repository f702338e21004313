package piano.vault.hide.photos.videos.privacy.locker.ftp

import android.os.Looper
import android.view.View
import app.cloud.drive.StorageUtils
import app.file.db.FileInfo
import app.file.db.Folder
import app.server.Server
import app.testing.openUnlockedVault
import java.net.HttpURLConnection
import java.net.ServerSocket
import java.net.Socket
import java.net.URL
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import piano.vault.hide.photos.videos.privacy.R
import piano.vault.hide.photos.videos.privacy.locker.cryptUtil.Crypto
import piano.vault.hide.photos.videos.privacy.locker.safeDatabase.FileDatabase

/** Wi-Fi transfer: FtpService's web server on port 6556, called on 127.0.0.1 with a plain HTTP client. */
@RunWith(RobolectricTestRunner::class)
class WifiTransferJobTest {
    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * Set only by startFromSwitch; tearDown destroys the service only if a test started it.
     */
    private var service: ServiceController<FtpService>? = null
    private val base = "http://127.0.0.1:6556"

    @Before
    fun setUp() = openUnlockedVault() // the open vault and its passcode, which file headers carry

    @After
    fun tearDown() {
        service?.destroy()
        // Wait until the service has published its stop (FtpStatusLiveData outlives the test) and the
        // port is free again (a bind, which leaves the closing server's event loops alone).
        val end = System.currentTimeMillis() + 20_000
        // The loop gives up after 20 s without failing, so a slow shutdown can surface as a bind
        // failure in the next test.
        while ((FtpStatusLiveData.instance.value?.isEnabled == true || runCatching { ServerSocket(6556).close() }.isFailure)
            && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
    }

    /** The switch of FtpActivity starts FtpService; the server answers once it is up. */
    private fun startFromSwitch() {
        val activity = Robolectric.buildActivity(FtpActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.toggle).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Robolectric records the start request without running the service, so the test builds
        // FtpService from that intent and delivers one start command itself.
        val intent = shadowOf(context).nextStartedService
        service = Robolectric.buildService(FtpService::class.java, intent).create().startCommand(0, 1)
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            // Up means both that the PIN is published in Server.userName and that a TCP connect to
            // 6556 succeeds.
            val up = Server.userName != null && runCatching { Socket("127.0.0.1", 6556).close() }.isSuccess
            if (up) break
            assertTrue("server not up", System.currentTimeMillis() < end)
            Thread.sleep(50)
        }
    }

    /**
     * The connection is returned unread, so callers can choose between the body and responseCode;
     * the Token header is sent only when a token is given.
     */
    private fun post(path: String, body: JSONObject, token: String? = null): HttpURLConnection =
        (URL(base + path).openConnection() as HttpURLConnection).apply {
            requestMethod = "POST"
            doOutput = true
            if (token != null) setRequestProperty("Token", token)
            outputStream.use { it.write(body.toString().toByteArray()) }
        }

    private fun login(pin: String): JSONObject =
        JSONObject(post("/api/login", JSONObject().put("password", pin)).inputStream.reader().readText())

    private fun vaultFile(folder: Folder, name: String, content: ByteArray): FileInfo {
        val file = java.io.File(StorageUtils.getImportantDirPath(), "enc-$name")
        Crypto.createEncryptedOutput(context, file, true).use { it.write(content) }
        // The recorded size is the plaintext length, not the encrypted file's length.
        val row = FileInfo(folder.id, name, file.name, file.path, 0, null, content.size.toLong())
        row.id = FileDatabase.fileDao.insertFiles(listOf(row))[0]
        return row
    }

    @Test
    fun loginListDownloadUploadAndDelete() {
        val trip = Folder("Trip", 0).also { FileDatabase.fileDao.saveFolder(it) }
        // Bytes cycle through 0..250, so a range taken from the wrong offset yields different
        // bytes.
        val photo = ByteArray(5000) { (it % 251).toByte() }
        val first = vaultFile(trip, "a.jpg", photo)
        vaultFile(trip, "b.jpg", "second".toByteArray())
        startFromSwitch()

        val token = login(Server.userName!!).getString("accessToken")
        val listed = JSONArray(post("/api/files", JSONObject().put("folderId", trip.id).put("mediaType", 0), token)
            .inputStream.reader().readText())
        assertEquals(setOf("a.jpg", "b.jpg"), (0 until listed.length()).map { listed.getJSONObject(it).getString("originalName") }.toSet())

        val download = URL("$base/download?fileId=${first.id}&Token=$token").openConnection() as HttpURLConnection
        assertEquals(200, download.responseCode)
        assertArrayEquals(photo, download.inputStream.readBytes())

        val ranged = URL("$base/download?fileId=${first.id}&Token=$token").openConnection() as HttpURLConnection
        // HTTP ranges include both ends: 100-199 is 100 bytes, answered with 206 and total length
        // 5000, matching copyOfRange(100, 200).
        ranged.setRequestProperty("Range", "bytes=100-199")
        assertEquals(206, ranged.responseCode)
        assertEquals("bytes 100-199/5000", ranged.getHeaderField("Content-Range"))
        assertArrayEquals(photo.copyOfRange(100, 200), ranged.inputStream.readNBytes(100))

        // Multipart upload into the folder: the part lands in the vault, encrypted; without the token nothing lands.
        val boundary = "----boundary42"
        fun upload(token: String?) = (URL("$base/upload").openConnection() as HttpURLConnection).apply {
            requestMethod = "POST"
            doOutput = true
            // The target folder is sent as a request header, not as a form field.
            setRequestProperty("folderId", trip.id.toString())
            if (token != null) setRequestProperty("Token", token)
            setRequestProperty("Content-Type", "multipart/form-data; boundary=$boundary")
            outputStream.use {
                it.write(("--$boundary\r\nContent-Disposition: form-data; name=\"file\"; filename=\"c.txt\"\r\n" +
                    "Content-Type: text/plain\r\n\r\nuploaded text\r\n--$boundary--\r\n").toByteArray())
            }
        }
        assertEquals(401, upload(null).responseCode)
        assertTrue(FileDatabase.fileDao.getFilesInFolder(trip.id, false).none { it.originalName == "c.txt" })
        assertEquals(201, upload(token).responseCode)
        val added = FileDatabase.fileDao.getFilesInFolder(trip.id, false).single { it.originalName == "c.txt" }
        // Only the decrypted channel is read; "uploaded text" is 13 bytes, and the buffer's
        // position gives that length.
        val channel = Crypto.openEncryptedChannel(context, java.io.File(added.filePath))
        val read = java.nio.ByteBuffer.allocate(100)
        channel.read(read)
        assertEquals("uploaded text", String(read.array(), 0, read.position()))

        val deleted = JSONObject(post("/api/delete", JSONObject().put("fileId", first.id), token).inputStream.reader().readText())
        assertTrue(deleted.getBoolean("isSuccess"))
        // A successful delete removes the database row, not just the file.
        assertNull(FileDatabase.fileDao.getFileById(first.id))
    }

    @Test
    fun rangedDownloadSendsOnlyTheRange() {
        val content = ByteArray(1350) { it.toByte() }
        val row = vaultFile(Folder("Trip", 0).also { FileDatabase.fileDao.saveFolder(it) }, "r.bin", content)
        startFromSwitch()
        val token = login(Server.userName!!).getString("accessToken")
        // A raw socket, since HttpURLConnection itself stops reading at Content-Length.
        val answer = Socket("127.0.0.1", 6556).use {
            // bytes=5-14 asks for 10 bytes, and readBytes reads to the end of the stream, so any
            // extra bytes would appear in the body.
            it.getOutputStream().write("GET /download?fileId=${row.id}&Token=$token HTTP/1.1\r\nRange: bytes=5-14\r\n\r\n".toByteArray())
            it.getInputStream().readBytes()
        }
        // ISO_8859_1 maps each byte to one char, so the index of the first blank line plus 4 is
        // the body's byte offset.
        val body = String(answer, Charsets.ISO_8859_1).indexOf("\r\n\r\n") + 4
        assertArrayEquals(content.copyOfRange(5, 15), answer.copyOfRange(body, answer.size))
    }

    @Test
    fun wrongPinAndMissingTokenAreRefused() {
        startFromSwitch()
        val pin = Server.userName!!
        assertEquals(4, pin.length)
        // The wrong PIN is chosen to differ from the real one: "1001" when the PIN is "1000",
        // otherwise "1000".
        val wrong = login(if (pin == "1000") "1001" else "1000")
        assertFalse(wrong.getBoolean("isSuccess"))
        assertFalse(wrong.has("accessToken"))
        assertEquals(401, post("/api/home-folders", JSONObject(), "not-the-token").responseCode)
        assertEquals(401, post("/api/home-folders", JSONObject()).responseCode)
        // The right PIN still succeeds after a failed attempt.
        assertTrue(login(pin).getBoolean("isSuccess"))
    }
}
