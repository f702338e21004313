package cloudstorage

import androidx.lifecycle.LiveData
import app.file.db.FileInfo
import app.file.db.SyncRecord

/**
 * The cloud sync queue (tbl_sync_cloud) and the file rows the sync reads from it.
 */
interface BackupDao {

    fun insert(record: SyncRecord)

    fun insertRecords(records: List<SyncRecord>)

    fun getFirstRecord(syncType: Int): SyncRecord?

    fun getRecords(syncType: Int): List<SyncRecord>

    fun removeRecord(record: SyncRecord)

    /** Marks the file's queued operation of this type as done, which takes it off the queue. */
    fun updateRecordType(fileId: Long, syncType: Int)

    fun existsByDriveId(driveId: String): Boolean

    /** The next file with sync on that has no drive copy yet, or null. */
    fun nextFile(): FileInfo?

    fun updateFilePath(fileId: Long, path: String)

    fun observeAll(): LiveData<List<SyncRecord>>

    fun getAll(): List<SyncRecord>

    /** Up to [limit] files with sync on that have no drive copy yet. */
    fun getLimited(limit: Int): List<FileInfo>
}
