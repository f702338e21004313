/*
 * Exercises the recycle bin through FileDao and PhotoAdapter on a database that each test opens
 * fresh and closes afterwards. Two files are trashed, then getExpiredFiles is asked with clock
 * values 29 and 31 days past the trash time to bracket the retention limit. The expired rows then
 * feed the adapter: one is selected, and restoreSelected must take it out of the bin and end
 * selection mode.
 */
package app.vault

import android.os.Looper
import app.file.db.FileInfo
import app.file.db.Folder
import base.PhotoAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import piano.vault.hide.photos.videos.privacy.locker.safeDatabase.FileDatabase
import java.util.concurrent.TimeUnit

/** The recycle bin: a trashed file stays 30 days, then counts as expired; restoring selected files from the bin's adapter. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RecycleBinTest {
    /**
     * Set by open before each test and closed by close after it.
     */
    private lateinit var db: FileDatabase

    // FileDatabase keeps one instance per class loader; each test builds its own on its own files.
    private fun forgetInstance() {
        // After the field is cleared, the next getInstance builds a new database. close clears it
        // again after closing, so no later getInstance hands out the closed one.
        FileDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    @Before
    fun open() {
        forgetInstance()
        db = FileDatabase.getInstance(RuntimeEnvironment.getApplication())
    }

    @After
    fun close() {
        db.close()
        forgetInstance()
    }

    @Test
    fun thirtyDayExpiryAndRestore() {
        val dao = db.fileDao
        val folder = Folder("Trip", 0)
        dao.saveFolder(folder)
        val ids = dao.insertFiles(listOf(
            FileInfo(folder.id, "a.jpg", "enc-a", "/vault/enc-a", 0, null, 10),
            FileInfo(folder.id, "b.jpg", "enc-b", "/vault/enc-b", 0, null, 20),
        ))
        // now is read before trashFiles, so the trash time is at or after now. At now + 29 days at
        // most 29 days have passed. At now + 31 days more than 30 have passed unless the calls
        // took a whole day.
        val now = System.currentTimeMillis()
        dao.trashFiles(ids.toMutableList(), hashSetOf(folder.id), true)

        val day = TimeUnit.DAYS.toMillis(1)
        assertEquals(0, dao.getExpiredFiles(now + 29 * day).size)
        assertEquals(2, dao.getExpiredFiles(now + 31 * day).size)
        // Sorted by id so which row is inBin[0] does not depend on the query's row order.
        val inBin = dao.getExpiredFiles(now + 31 * day).sortedBy { it.id }

        val adapter = PhotoAdapter.create(RuntimeEnvironment.getApplication(), FileInfo::id)
        adapter.submitList(inBin)
        // Runs pending main-looper work, so whatever submitList posted is done before itemCount is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, adapter.itemCount)
        // Selecting the first bin row enters selection mode; the final check shows that only this
        // row was restored.
        adapter.startSelection(inBin[0])
        assertTrue(adapter.isSelectionMode)
        adapter.restoreSelected()

        // Only the selected file left the bin; the selection mode ended.
        assertEquals(listOf(ids[1]), dao.getExpiredFiles(now + 31 * day).map { it.id })
        assertEquals(false, adapter.isSelectionMode)
    }
}
