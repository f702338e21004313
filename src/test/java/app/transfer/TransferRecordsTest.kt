/*
 * Checks two pieces of the transfer path: the DAO query that joins a stored file with its folder
 * into one record, and the helper writes on an object stream arriving at a reader in the order
 * sent. The first test resets the FileDatabase singleton by reflection before use, so it relies on
 * a static field named instance on that class. The second test pairs piped streams so that writer
 * and reader run on one thread.
 */
package app.transfer

import app.cloud.drive.sendBoolean
import app.cloud.drive.writeLong
import app.cloud.drive.writeString
import app.file.db.FileInfo
import app.file.db.Folder
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.PipedInputStream
import java.io.PipedOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import piano.vault.hide.photos.videos.privacy.locker.safeDatabase.FileDatabase

/** The sender's per-file record (file + folder names) and the protocol's flushed writes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TransferRecordsTest {
    @Test
    fun recordJoinsFileAndFolder() {
        // another test class may have closed the shared instance: start from a fresh one
        FileDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        val db = FileDatabase.getInstance(RuntimeEnvironment.getApplication())
        // The folder is stored before the file so that the file's parent id, folder.id, names an
        // existing row the record can join to.
        val folder = Folder("Holiday", 0).also { db.fileDao.saveFolder(it) }
        // The asserts below trace these arguments into the record: 1 comes back as status and 42
        // as modifiedTime.
        db.fileDao.insertFile(FileInfo(folder.id, "a.jpg", "enc-a", "/vault/enc-a", 1, null, 42))
        // single fails the test when no record, or more than one, has this encrypted name, so
        // other rows in the table do not matter.
        val record = db.fileDao.getTransferRecords().single { it.fileEncryptName == "enc-a" }
        assertEquals("a.jpg", record.fileName)
        assertEquals("/vault/enc-a", record.filePath)
        assertEquals("Holiday", record.parentName)
        // Compared with the saved folder's own value, not with a literal.
        assertEquals(folder.encryptFolderName, record.parentEncryptName)
        assertEquals(0, record.fileType)
        assertEquals(1, record.status)
        assertEquals(42L, record.modifiedTime)
        db.checkpoint()
    }

    @Test
    fun writesArriveInOrder() {
        val pipeIn = PipedInputStream(1 shl 16)
        // The output stream is built before the input: ObjectInputStream reads the stream header
        // in its constructor, and on one thread it would block if that header were not there yet.
        val out = ObjectOutputStream(PipedOutputStream(pipeIn))
        val input = ObjectInputStream(pipeIn)
        writeLong(out, 3L)
        writeString(out, "{\"e\":\"a.jpg\"}")
        out.sendBoolean(true)
        // No flush is called here, so readLong only finds data if each helper flushes what it
        // wrote; without that the read would block.
        assertEquals(3L, input.readLong())
        // The string comes back through readObject, so writeString puts it on the stream as an
        // object.
        assertEquals("{\"e\":\"a.jpg\"}", input.readObject())
        assertTrue(input.readBoolean())
    }
}
