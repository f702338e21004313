/*
 * Runs an old-device sender and a new-device receiver in one process. The sender serves its vault
 * on a local socket and shows a QR code. The test decodes that code from the bitmap's pixels and
 * hands it to the scan activity, whose started intent opens the receiver. One test checks that
 * only files the receiver lacks are stored, in its vault directory and matching folder. The other
 * checks that a peer with a wrong code receives nothing.
 */
package app.transfer

import android.Manifest
import androidx.lifecycle.ViewModelProvider
import androidx.room.Room
import app.cloud.drive.StorageUtils
import app.file.db.FileInfo
import app.file.db.Folder
import app.files.Result
import app.testing.grantAllFilesAccess
import app.testing.idleUntil
import app.testing.setVault
import app.vault.ui.UiState
import app.vault.ui.WifiShareInfo
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.journeyapps.barcodescanner.BarcodeResult
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import piano.vault.hide.photos.videos.privacy.locker.deviceMigration.activity.NewDeviceActivity
import piano.vault.hide.photos.videos.privacy.locker.deviceMigration.activity.OldDeviceActivity
import piano.vault.hide.photos.videos.privacy.locker.deviceMigration.activity.ScanActivity
import piano.vault.hide.photos.videos.privacy.locker.safeDatabase.FileDatabase
import java.io.File
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.net.Socket
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Executor

/** Old device sends its vault over port 6566 to the device that scanned its code, which stores what it lacks. */
@RunWith(RobolectricTestRunner::class)
class DeviceMigrationTest {
    @Test
    fun threeFilesMoveToTheNewDevice() {
        val app = RuntimeEnvironment.getApplication()
        grantAllFilesAccess()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        setVault(null)
        val receiving = FileDatabase.getInstance(app)
        // The receiver already holds enc-a, so of the three files sent only enc-b and enc-c should
        // be added.
        val kept = Folder("Trip", 0).also { receiving.fileDao.saveFolder(it) }
        receiving.fileDao.insertFile(FileInfo(kept.id, "a.jpg", "enc-a", "/kept/enc-a", 0, null, 1))

        // One process holds both vaults: the sender's is in memory and, once its records are read,
        // the shared instance becomes the receiver's.
        val sending = Room.inMemoryDatabaseBuilder(app, FileDatabase::class.java).allowMainThreadQueries()
            .setQueryCallback({ sql, _ -> if (sql.contains("INNER JOIN")) setVault(receiving) }, Executor { it.run() })
            .build()
        val src = File(app.filesDir, "old").apply { mkdirs() }
        // The sender's folder copies the kept folder's encrypted name, and the received rows are
        // expected under kept.id.
        val folder = Folder("Trip", 0).apply { encryptFolderName = kept.encryptFolderName }.also { sending.fileDao.saveFolder(it) }
        // The bodies are 3, 4 and 20,000 bytes long, and the byte comparison at the end checks
        // that each one arrives whole.
        val bytes = mapOf("enc-a" to "AAA", "enc-b" to "BBBB", "enc-c" to "C".repeat(20_000))
        for ((enc, body) in bytes) {
            val f = File(src, enc).apply { writeText(body) }
            sending.fileDao.insertFile(FileInfo(folder.id, "$enc.jpg", enc, f.path, 0, null, f.length()))
        }
        setVault(sending)

        val old = Robolectric.buildActivity(OldDeviceActivity::class.java).setup().get()
        idleUntil { old.viewModel.clientState.value == Result.Stopped }
        Thread.sleep(300) // the server socket opens on the IO thread after Stopped
        // The code the old device shows, read as the camera would.
        val code = ((old.viewModel.serverState.value as UiState.SuccessState).data as WifiShareInfo).barcode
        // getPixels fills ARGB ints row by row, which is the form RGBLuminanceSource takes.
        val pixels = IntArray(code.width * code.height).also { code.getPixels(it, 0, code.width, 0, 0, code.width, code.height) }
        val text = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(code.width, code.height, pixels)))).text
        val scan = Robolectric.buildActivity(ScanActivity::class.java).setup().get()
        scan.barcodeResult(BarcodeResult(com.google.zxing.Result(text, null, null, BarcodeFormat.QR_CODE), null))
        val newDevice = Robolectric.buildActivity(NewDeviceActivity::class.java, shadowOf(scan).nextStartedActivity).setup()
        val received = ViewModelProvider(newDevice.get())[TransferViewModel::class.java].observeState()
        // Both sides must finish: the sender's client state and the receiver's transfer state each
        // become Success.
        idleUntil { old.viewModel.clientState.value is Result.Success && received.value is Result.Success }
        assertTrue(old.viewModel.clientState.value is Result.Success)
        assertTrue(received.value is Result.Success)

        // Dropping the shared instance makes the next access reopen the receiver's database for
        // the checks.
        setVault(null)
        val dao = FileDatabase.getInstance(app).fileDao
        // enc-a keeps its one row and original path, and no copy of it lands in the vault
        // directory.
        assertEquals(listOf("/kept/enc-a"), dao.getFilesByEncryptedName("enc-a")!!.map { it.filePath })
        for (enc in listOf("enc-b", "enc-c")) {
            val row = dao.getFilesByEncryptedName(enc)!!.single()
            assertEquals(File(StorageUtils.importantDirPath, enc).path, row.filePath)
            assertEquals("$enc.jpg", row.originalName)
            assertEquals(kept.id, row.folderId)
            assertArrayEquals(bytes[enc]!!.toByteArray(), File(row.filePath).readBytes())
        }
        assertTrue(!File(StorageUtils.importantDirPath, "enc-a").exists())
    }

    @Test
    fun aPeerThatDidNotScanTheCodeGetsNothing() {
        val app = RuntimeEnvironment.getApplication()
        grantAllFilesAccess()
        val vault = FileDatabase.getInstance(app)
        val folder = Folder("Trip", 0).also { vault.fileDao.saveFolder(it) }
        vault.fileDao.insertFile(FileInfo(folder.id, "a.jpg", "enc-a", File(app.filesDir, "enc-a").apply { writeText("A") }.path, 0, null, 1))
        val old = Robolectric.buildActivity(OldDeviceActivity::class.java).setup().get()
        idleUntil { old.viewModel.clientState.value == Result.Stopped }
        Thread.sleep(300)
        // The peer connects to the sender's port and writes a string that no shown code carried.
        Socket("127.0.0.1", 6566).use { peer ->
            val output = ObjectOutputStream(peer.getOutputStream())
            val input = ObjectInputStream(peer.getInputStream())
            output.writeUTF("guessed")
            output.flush()
            // Read off the main thread: the sender closes the connection from there.
            val answer = CompletableFuture.supplyAsync { runCatching { input.readLong() } }
            idleUntil { answer.isDone }
            // The failed readLong means the connection closed before any length came back.
            assertTrue(answer.get().isFailure)
        }
        assertEquals(Result.Empty, old.viewModel.clientState.value)
    }
}
