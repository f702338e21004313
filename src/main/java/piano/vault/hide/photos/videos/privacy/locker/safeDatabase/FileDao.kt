/*
 * Declares the data-access surface for the vault's folders and files, and adds a few concrete
 * helpers that combine those calls. Concrete methods such as getOrCreateFolder, trashFiles and
 * markFileDeleted call the abstract lookups and writes in a fixed order: look up, then insert or
 * update, and in some paths write a SyncRecord through FileDatabase.backupDao. Bulk helpers cut id
 * lists into chunks of 500 before each batch call. Trash expiry is stored as epoch milliseconds
 * thirty days after the call, and 0 is written when files are restored.
 */
package piano.vault.hide.photos.videos.privacy.locker.safeDatabase

import androidx.lifecycle.LiveData
import androidx.sqlite.db.SupportSQLiteQuery
import com.google.common.collect.Lists
import com.google.common.collect.Sets
import app.file.db.FileInfo
import app.file.db.Folder
import app.file.db.FolderCover
import app.file.db.SyncRecord
import kotlinx.coroutines.flow.Flow
import java.time.Instant
import java.time.temporal.ChronoUnit

abstract class FileDao {

    abstract fun insertFolder(folder: Folder): Long

    /**
     * Stores the row id returned by insertFolder back on the model, so a caller can use model.id
     * right after saving, as getOrCreateFolder does with the folder it returns.
     */
    fun saveFolder(model: Folder) {
        val rowId = insertFolder(model)
        model.id = rowId
    }

    abstract fun insertFile(file: FileInfo)

    abstract fun insertFolders(it: MutableList<Folder>)

    abstract fun insertFiles(folder: List<FileInfo>): LongArray

    abstract fun deleteFiles(ids: List<FileInfo?>)

    abstract fun existsByName(name: String): Boolean

    abstract fun existsInFolder(folderId: Long, name: String): Boolean

    abstract fun existsByPath(path: String): Boolean

    abstract fun existsFolder(name: String, type: Int): Boolean

    abstract fun hasFiles(folderId: Long): Boolean

    abstract fun updateTrashDate(id: Long, time: Long)

    abstract fun updateFileTrashed(id: Long, isTrashed: Boolean)

    abstract fun removeFile(file: FileInfo)

    abstract fun renameFile(id: Long, name: String)

    abstract fun deleteFolder(id: Long)

    abstract fun findFileByName(name: String): FileInfo?

    abstract fun updateFileName(id: Long, name: String)

    abstract fun updateFileNames(id: Long, name: String, originalPath: String?)

    abstract fun updateFolderName(id: Long, name: String)

    abstract fun findFolder(name: String, type: Int): Folder?

    abstract fun getFileById(id: Long): FileInfo?

    abstract fun getFolderById(id: Long): Folder?

    abstract fun findFolderByName(name: String, type: Int): Folder?

    abstract fun findFlowByName(name: String): Flow<List<FileInfo>>

    abstract fun getFilesInFolder(folderId: Long, hidden: Boolean): List<FileInfo>


    abstract fun observeSearchResults(query: SupportSQLiteQuery): LiveData<List<FileInfo>>


    abstract fun observeTrash(query: SupportSQLiteQuery): LiveData<List<FileInfo>>


    abstract fun observeFileCount(query: SupportSQLiteQuery): LiveData<Int>


    abstract fun getFolderParentId(id: Long): Long?

    abstract fun getFileName(id: Long): String?

    abstract fun observeFilesByIds(ids: List<Long?>): LiveData<List<FileInfo>>

    abstract fun getAllFolders(): List<Folder>

    abstract suspend fun queryFiles(query: SupportSQLiteQuery): List<FileInfo>

    abstract fun observeFiles(query: SupportSQLiteQuery): LiveData<List<FileInfo>>

    abstract fun getAllFiles(): List<FileInfo>

    /**
     * One device-migration record per file: the file with its folder's names and type
     * (parentEncryptName, parentName, fileType = folder type; status = file type; modifiedTime = size).
     */
    abstract fun getTransferRecords(): List<app.files.FileInfo>

    abstract fun countFiles(folderId: Long): Int

    abstract fun getFilesByEncryptedName(name: String): List<FileInfo>?

    abstract fun getSubFolders(folderId: Long): List<Folder>

    abstract fun deleteFolders(ids: HashSet<Long>)


    abstract fun getFolderByType(type: Int): Folder

    abstract fun countFolders(hidden: Boolean, type: Int): Int

    abstract fun insertRecord(record: FolderCover)

    abstract fun deleteFileById(id: Long)

    /**
     * Looks the folder up by its encrypted name and type, and a miss creates one with originalName
     * as its name and saves it. When the found folder is recycled and removeTrash is true, its id
     * is passed to deleteFolders and the same object is returned unchanged.
     */
    fun getOrCreateFile(
        originalName: String,
        encryptedName: String,
        type: Int,
        removeTrash: Boolean,
    ): Folder {
        var root = findFolder(encryptedName, type)
        if (root == null) {
            root = Folder(originalName, type)
            root.encryptFolderName = encryptedName
            saveFolder(root)
        } else if (root.isRecycled && removeTrash) {
            val set: HashSet<Long> = Sets.newHashSet(root.id)
            deleteFolders(set)
        }
        return root
    }


    /**
     * Follows the same lookup-or-create flow as getOrCreateFile but matches on the plain name. On
     * the removeTrash path the returned object also has isRecycled cleared in memory after
     * deleteFolders.
     */
    fun getOrCreateFolder(
        folderName: String,
        type: Int,
        removeTrash: Boolean,
    ): Folder {
        var folder = findFolderByName(folderName, type)
        if (folder == null) {
            folder = Folder(folderName, type)
            saveFolder(folder)
        } else if (removeTrash && folder.isRecycled) {
            val set: HashSet<Long> = Sets.newHashSet(folder.id)
            deleteFolders(set)
            folder.isRecycled = false
        }
        return folder
    }


    fun trashFiles(filesIds: MutableList<Long>, folderIds: HashSet<Long>, trash: Boolean) {
        // Splits ids into lists of at most 500, so 1,203 ids give batches of 500, 500 and 203,
        // each sent in its own trashFileBatch call.
        val chunked = Lists.partition(filesIds, 500)
        // Trashing stamps every batch with the same time, now plus 30 days in epoch milliseconds,
        // and restoring writes 0.
        val updateTime = if (trash) Instant.now().plus(30, ChronoUnit.DAYS).toEpochMilli() else 0
        for (ids in chunked) {
            trashFileBatch(ids, trash, updateTime)
        }
        // The folder ids are passed to deleteFolders only when restoring, and trashing leaves them
        // untouched.
        if (!trash)
            deleteFolders(folderIds)

    }

    fun updateFiles(list: MutableList<FileInfo>, updateTime: Long) {
        // Uses the same 500-row chunking as trashFiles. isSyncEnabled is read once before the
        // loop, so every chunk follows one setting, and when it is true each chunk is also handed
        // to deleteFiles right after its updateFileBatch call.
        val chunked = Lists.partition(list, 500)
        val backupFiles = isSyncEnabled()
        for (files in chunked) {
            updateFileBatch(files, updateTime)
            if (backupFiles) {
                deleteFiles(files)
            }
        }

    }

    abstract fun trashFileBatch(ids: List<Long?>, isTrashed: Boolean, time: Long)

    abstract fun updateFileBatch(ids: List<FileInfo>, time: Long)

    abstract fun updateLastModified(fileId: Long, time: Long)

    abstract fun setFolderHidden(id: Long, hidden: Boolean)

    abstract fun isSyncEnabled(): Boolean

    abstract fun isEncryptionEnabled(): Boolean


    /**
     * The expiry is written with updateTrashDate before trashFolder runs, set thirty days from the
     * call in epoch milliseconds.
     */
    fun sendFolderToTrash(id: Long) {
        val expiredTime = Instant.now().plus(30, ChronoUnit.DAYS).toEpochMilli()
        updateTrashDate(id, expiredTime)
        trashFolder(id)
    }


    abstract fun trashFolder(id: Long)

    /**
     * The trash flag is always updated. A backup SyncRecord is added only when restoring and the
     * name is not blank.
     */
    fun markFileDeleted(fileId: Long, isTrashed: Boolean) {
        updateFileTrashed(fileId, isTrashed)
        if (isTrashed) return
        // Only reached on restore. A null or blank name from getFileName ends the method with no
        // record written.
        val filePath = getFileName(fileId)
        if (filePath.isNullOrBlank()
        ) return

        FileDatabase.backupDao.insert(SyncRecord(fileId, filePath, 1))
    }

    fun moveFileToTrash(removeFile: FileInfo?) {
        if (removeFile == null) return
        removeFile(removeFile)
        // The record's name is driveId when set, otherwise the stored file name. When both are
        // null the method returns after removeFile with nothing queued, and the SyncRecord carries
        // no file id.
        val fileName = removeFile.driveId ?: getFileName(removeFile.id) ?: return
        FileDatabase.backupDao.insert(SyncRecord(null, fileName, 1))
    }


    /**
     * Folders that still count files are trashed through trashFolder, and empty ones are deleted
     * outright with deleteFolder.
     */
    fun removeFolder(folder: Long) {
        if (countFiles(folder) > 0) {
            trashFolder(folder)
        } else {
            deleteFolder(folder)
        }
    }


    abstract fun observeById(id: Long): LiveData<*>

    abstract fun findCoverId(folderId: Long): Long?

    abstract fun clearCover(coverFileId: Long)

    /** File counts outside the recycle bin, keyed by file type; types without files are absent. */
    abstract fun countFoldersByType(types: List<Int>): LiveData<Map<Int, Int>>

    /** Files in the recycle bin whose expiry is still after [time]. */
    abstract fun getRecycleBinFiles(time: Long): LiveData<List<FileInfo>>

    /** True when no cloud operation is queued for the file. */
    abstract fun isSynced(fileId: Long): Boolean

    abstract fun moveFilesToFolder(ids: List<Long>, folderId: Long)

    abstract fun updateFileSize(id: Long, size: Long)

    abstract fun updateFolderPinned(id: Long, pinned: Boolean)

    /** Files in the recycle bin whose expiry is at or before [time]. */
    abstract fun getExpiredFiles(time: Long): List<FileInfo>

    abstract fun getFilesByPath(path: String): List<FileInfo>

    /** All files in two lists: index 0 those under [root], index 1 those outside it. */
    abstract fun observeFileGroups(root: String): Flow<List<List<FileInfo>?>>
}
