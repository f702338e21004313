/*
 * Exercises FileDao against the real Room database, using a plain Application instead of the app's
 * own. The test waits for the seeded default folders, adds a folder and two files, then moves one
 * file into the recycle bin and back with trashFiles, checking the row's flag and recycle time
 * each way, and ends by removing a row. A raw query through metadataDao confirms that the bin flag
 * is stored in the isFromRecycle column.
 */
package piano.vault.hide.photos.videos.privacy.locker.safeDatabase

import androidx.sqlite.db.SimpleSQLiteQuery
import app.file.db.FileInfo
import app.file.db.Folder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** FileDao on the real schema of FileDatabase_Impl: folders, files, trash and restore. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FileDaoRoundTripTest {
    private lateinit var db: FileDatabase

    @Before
    fun open() {
        db = FileDatabase.getInstance(RuntimeEnvironment.getApplication())
    }

    @Test
    fun insertQueryTrashRestore() {
        val dao = db.fileDao
        // SeedCallback adds the three default folders shortly after the database is created.
        var waited = 0
        // Seeding runs asynchronously, so this polls every 50 ms for up to 5 s; after that the
        // assertions fail instead of the loop waiting forever.
        while (dao.getAllFolders().size < 3 && waited < 5000) {
            Thread.sleep(50)
            waited += 50
        }
        assertEquals("Other", dao.getFolderByType(2).getOrigFolderName())
        assertTrue(dao.existsFolder("My Pictures", 0))
        assertTrue(dao.existsFolder("My Videos", 1))

        val folder = Folder("Holiday", 0)
        dao.saveFolder(folder)
        // saveFolder writes the generated id back into folder.
        assertTrue(folder.id > 0)
        assertTrue(dao.existsFolder("Holiday", 0))

        val ids = dao.insertFiles(listOf(
            FileInfo(folder.id, "a.jpg", "enc-a", "/vault/enc-a", 0, "/sdcard/a.jpg", 10),
            FileInfo(folder.id, "b.jpg", "enc-b", "/vault/enc-b", 0, null, 20),
        ))
        assertEquals(2, ids.size)
        assertEquals(2, dao.countFiles(folder.id))
        val a = dao.getFileById(ids[0])!!
        assertEquals("a.jpg", a.originalName)
        assertEquals("/sdcard/a.jpg", a.originalPath)
        assertEquals("enc-b", dao.findFileByName("enc-b")!!.encryptName)
        assertEquals(2, dao.getFilesInFolder(folder.id, false).size)
        assertEquals("Holiday", dao.getFolderById(folder.id)!!.getOrigFolderName())

        // The file ids and the set of affected folders are passed separately; true moves the file
        // into the bin.
        dao.trashFiles(mutableListOf(ids[0]), hashSetOf(folder.id), true)
        val trashed = dao.getFileById(ids[0])!!
        assertTrue(trashed.fromRecycle)
        // recycleTime is set to a moment in the future; the backup test shows such a row is purged
        // once that moment has passed.
        assertTrue(trashed.recycleTime > System.currentTimeMillis())
        assertEquals(1, dao.getFilesInFolder(folder.id, true).size)
        // The raw query counts rows outside the bin in this folder: only b.jpg remains.
        assertEquals(1, db.metadataDao.queryFiles(
            SimpleSQLiteQuery("SELECT id,fileType,originalName FROM tbl_file_info WHERE folderId=? AND isFromRecycle=0", arrayOf<Any?>(folder.id))
        ).size)

        dao.trashFiles(mutableListOf(ids[0]), hashSetOf(folder.id), false)
        val restored = dao.getFileById(ids[0])!!
        assertFalse(restored.fromRecycle)
        // Restoring clears the flag and resets recycleTime to 0.
        assertEquals(0L, restored.recycleTime)
        assertEquals(2, dao.getFilesInFolder(folder.id, false).size)

        // Removing one row leaves the other row intact.
        dao.removeFile(restored)
        assertEquals(1, dao.countFiles(folder.id))
        assertNotNull(dao.getFileById(ids[1]))
    }
}
