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
import com.google.zxing.BarcodeFormat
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
import java.util.concurrent.Executor

/** Old device sends its vault over 127.0.0.1:6566; the new device scans the code and stores what it lacks. */
@RunWith(RobolectricTestRunner::class)
class DeviceMigrationTest {
    @Test
    fun threeFilesMoveToTheNewDevice() {
        val app = RuntimeEnvironment.getApplication()
        grantAllFilesAccess()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        setVault(null)
        val receiving = FileDatabase.getInstance(app)
        val kept = Folder("Trip", 0).also { receiving.fileDao.saveFolder(it) }
        receiving.fileDao.insertFile(FileInfo(kept.id, "a.jpg", "enc-a", "/kept/enc-a", 0, null, 1))

        // One process holds both vaults: the sender's is in memory and, once its records are read,
        // the shared instance becomes the receiver's.
        val sending = Room.inMemoryDatabaseBuilder(app, FileDatabase::class.java).allowMainThreadQueries()
            .setQueryCallback({ sql, _ -> if (sql.contains("INNER JOIN")) setVault(receiving) }, Executor { it.run() })
            .build()
        val src = File(app.filesDir, "old").apply { mkdirs() }
        val folder = Folder("Trip", 0).apply { encryptFolderName = kept.encryptFolderName }.also { sending.fileDao.saveFolder(it) }
        val bytes = mapOf("enc-a" to "AAA", "enc-b" to "BBBB", "enc-c" to "C".repeat(20_000))
        for ((enc, body) in bytes) {
            val f = File(src, enc).apply { writeText(body) }
            sending.fileDao.insertFile(FileInfo(folder.id, "$enc.jpg", enc, f.path, 0, null, f.length()))
        }
        setVault(sending)

        val old = Robolectric.buildActivity(OldDeviceActivity::class.java).setup().get()
        idleUntil { old.viewModel.clientState.value == Result.Stopped }
        Thread.sleep(300) // the server socket opens on the IO thread after Stopped
        val scan = Robolectric.buildActivity(ScanActivity::class.java).setup().get()
        scan.barcodeResult(BarcodeResult(com.google.zxing.Result("http://127.0.0.1:6566", null, null, BarcodeFormat.QR_CODE), null))
        val newDevice = Robolectric.buildActivity(NewDeviceActivity::class.java, shadowOf(scan).nextStartedActivity).setup()
        val received = ViewModelProvider(newDevice.get())[TransferViewModel::class.java].observeState()
        idleUntil { old.viewModel.clientState.value is Result.Success && received.value is Result.Success }
        assertTrue(old.viewModel.clientState.value is Result.Success)
        assertTrue(received.value is Result.Success)

        setVault(null)
        val dao = FileDatabase.getInstance(app).fileDao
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
}
