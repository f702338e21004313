/*
 * Runs the automatic backup worker end to end under Robolectric. Three plain files get rows in one
 * folder: one is binned with a recycle time already past, one with a time 29 days ahead, and one
 * is left alone. After enqueueBackup, the test finds its own WorkManager job by tag, waits for
 * SUCCEEDED, and checks that only the expired row and file were deleted. It then decrypts and
 * unzips backup.locked and checks the config and db entries.
 */
package piano.vault.hide.photos.videos.privacy.locker.service

import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.cloud.drive.StorageUtils
import app.file.db.FileInfo
import app.file.db.Folder
import app.testing.grantAllFilesAccess
import app.testing.idleUntil
import app.testing.installStartupProvider
import app.testing.setVault
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import piano.vault.hide.photos.videos.privacy.locker.cryptUtil.Crypto
import piano.vault.hide.photos.videos.privacy.locker.safeDatabase.FileDatabase
import piano.vault.hide.photos.videos.privacy.locker.setting.other.PreferenceStore
import java.io.File
import java.util.concurrent.TimeUnit
import java.util.zip.ZipInputStream

/** The automatic backup: expired recycle-bin files go, then backup.locked holds the config and the database. */
@RunWith(RobolectricTestRunner::class)
class LocalBackupAndSyncServiceTest {
    @Test
    fun purgesExpiredFilesAndWritesLockedBackup() {
        val app = RuntimeEnvironment.getApplication()
        grantAllFilesAccess()
        installStartupProvider()
        PreferenceStore.putString("password", "1234")
        setVault(null)
        val dao = FileDatabase.getInstance(app).fileDao
        val folder = Folder("Trip", 0).also { dao.saveFolder(it) }
        val files = listOf("enc-expired", "enc-binned", "enc-kept").map { enc ->
            val f = File(StorageUtils.importantDirPath, enc).apply { parentFile!!.mkdirs(); writeText(enc) }
            f to dao.insertFiles(listOf(FileInfo(folder.id, "$enc.jpg", enc, f.path, 0, null, f.length())))[0]
        }
        val now = System.currentTimeMillis()
        // A recycle time one second in the past counts as expired.
        dao.trashFileBatch(listOf(files[0].second), true, now - 1000)
        // Twenty-nine days ahead is not expired yet, so this file and its row must survive.
        dao.trashFileBatch(listOf(files[1].second), true, now + TimeUnit.DAYS.toMillis(29))

        // WorkManager outlives each test's application: earlier tests' backups are set aside.
        val infos = { WorkManager.getInstance(app).getWorkInfosByTag(LocalBackupAndSyncService::class.java.name).get() }
        val earlier = infos().map { it.id }.toSet()
        LocalBackupAndSyncService.enqueueBackup(app)
        // single fails unless exactly one job with this tag is new since earlier was taken.
        val work = { infos().single { it.id !in earlier } }
        idleUntil { work().state.isFinished }
        assertEquals(WorkInfo.State.SUCCEEDED, work().state)

        // Binned but unexpired rows stay; only the enc-expired row is gone.
        assertEquals(listOf("enc-binned", "enc-kept"), dao.getAllFiles().map { it.encryptName }.sorted())
        assertFalse(files[0].first.exists())
        assertTrue(files[1].first.exists())

        val entries = mutableMapOf<String, ByteArray>()
        // Reads each zip entry into a map keyed by entry name.
        ZipInputStream(Crypto.openDecryptedStream(app, File(StorageUtils.getBackupLockedPath()), false)).use { zip ->
            generateSequence { zip.nextEntry }.forEach { entries[it.name] = zip.readBytes() }
        }
        val config = JSONObject(String(entries.getValue("config")))
        assertEquals("1234", config.getString("password"))
        // The count of 2 covers the rows left after the purge.
        assertEquals(2, config.getInt("fileCount"))
        // The db entry begins with the SQLite file header, so it holds a database file.
        assertEquals("SQLite format 3", String(entries.getValue("db"), 0, 15))
    }
}
