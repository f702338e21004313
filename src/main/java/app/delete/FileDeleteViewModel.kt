/*
 * Deletes files in one of three ways and reports progress through LiveData. Callers store a
 * selection with setPendingState and then call startDeletion, which picks one delete flow, runs
 * its upstream on the IO dispatcher and copies each progress string into messageLiveData.
 * stateLiveData moves from null to RUNNING and then to COMPLETED, ERROR or CANCELLED; it is never
 * set back to null, so each instance runs at most one deletion. After a run, paths in deletedPaths
 * are rescanned and sync and backup are rescheduled.
 */
package app.delete

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.withTransaction
import app.cloud.drive.ErrorReporter
import app.cloud.drive.StorageUtils
import app.delete2.TransferStatus
import app.file.db.FileInfo
import app.file.db.FolderDetail
import app.res.ResourceIdsTertiary
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import piano.vault.hide.photos.videos.privacy.locker.cloudSync.service.SyncServiceWorker
import piano.vault.hide.photos.videos.privacy.locker.safeDatabase.FileDatabase
import piano.vault.hide.photos.videos.privacy.locker.service.LocalBackupAndSyncService
import piano.vault.hide.photos.videos.privacy.locker.setting.other.MyApplication
import piano.vault.hide.photos.videos.privacy.locker.setting.other.PreferenceStore
import logging.AppLogger
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.coroutineContext

class FileDeleteViewModel : ViewModel() {

    /**
     * Null means no deletion has started yet; startDeletion refuses to start while it holds any
     * value.
     */
    val stateLiveData: MutableLiveData<TransferStatus?> = MutableLiveData()
    val messageLiveData: MutableLiveData<String?> = MutableLiveData()

    private var selectedItems: List<FileInfo>? = null
    private var request: FolderDetail? = null
    var pendingItems: List<String>? = null
        private set
    /**
     * Only the scan flow adds to this, and only for paths whose delete call returned true; nothing
     * clears it.
     */
    private val deletedPaths = ArrayList<String>()

    // ==============================
    //  Delete Flows
    // ==============================

    /**
     * Performs database-backed file deletion.
     */
    private suspend fun purgeDatabaseFiles(selection: List<FileInfo>): Flow<String> =
        channelFlow {
            val template = MyApplication.instance.getString(ResourceIdsTertiary.progressFormat)
            val total = selection.size
            val completed = AtomicInteger()
            val database = FileDatabase.database

            // Room commits the record changes for the whole selection as one transaction,
            // including the items handled before the loop breaks on cancellation.
            database.withTransaction {
                for (item in selection) {
                    if (!isActive) break

                    StorageUtils.deleteRecursively(item.filePath)

                    FileDatabase.fileDao.moveFileToTrash(item)

                    val progress = completed.incrementAndGet()
                    // The template gets the total first and then the running count, so the third
                    // of 5 items formats with (5, 3).
                    send(String.format(template, total, progress))
                }
            }
        }

    /**
     * Deletes all files in folder then removes folder.
     */
    private suspend fun createDeleteFlow(folder: FolderDetail): Flow<String> = flow {

        try {
            val items = FileDatabase.fileDao.getFilesInFolder(folder.id, false)
            // The list is emitted once, and flatMapLatest starts purgeDatabaseFiles for it.
            emit(items)
        } finally {
            // The folder record is removed once its files were handled, even on failure or cancellation.
            withContext(NonCancellable) {
                // NonCancellable lets this suspending call finish even when the collecting
                // coroutine is already cancelled.
                FileDatabase.fileDao.deleteFolder(folder.id)
            }
        }

    }.flatMapLatest { items ->

        purgeDatabaseFiles(items).cancellable()
    }

    /**
     * Deletes filesystem paths without database involvement.
     */
    private fun createScanFlow(selection: List<String>): Flow<String> = flow {

        val template = MyApplication.instance.getString(ResourceIdsTertiary.progressFormat)
        val total = selection.size
        val completed = AtomicInteger()

        val treeUri = PreferenceStore.treeUri

        for (path in selection) {

            if (!coroutineContext.isActive) return@flow

            // Progress is emitted before the lookup and delete, so the count shows paths
            // attempted, not paths removed: with 4 paths the first message uses (4, 1) even if
            // that delete then fails.
            emit(String.format(template, total, completed.incrementAndGet()))

            val file = StorageUtils.findDocumentFile(path, treeUri, false)
                ?: error("Permission Denied or may be cleared storage access.")

            if (file.delete()) {
                deletedPaths.add(path)
            }
        }
    }

    // ==============================
    //  Orchestration
    // ==============================

    fun setPendingState(
        items: List<FileInfo>?,
        files: List<String>?,
        folder: FolderDetail?
    ) {
        // A call with all three null keeps the previous selection. Any other call replaces all
        // three, clearing those passed as null.
        if (items == null && files == null && folder == null) return

        selectedItems = items
        pendingItems = files
        request = folder
    }

    /**
     * Starts deletion based on pending state.
     *
     * Selects appropriate deletion strategy:
     *
     * 1 selectedItems -> database delete
     * 2 request -> folder delete
     * 3 pendingItems -> scan delete
     */
    fun startDeletion() {

        // The state is never reset to null, so any later call on this instance returns here.
        if (stateLiveData.value != null) return
        stateLiveData.value = TransferStatus.RUNNING

        viewModelScope.launch {

            // The fields are read once into locals, so the branch chosen below works on one
            // snapshot.
            val items = selectedItems
            val folder = request
            val files = pendingItems

            // The order sets precedence: if both items and files are set, only the database
            // deletion runs.
            val flow = when {
                items != null -> purgeDatabaseFiles(items)
                folder != null -> createDeleteFlow(folder)
                files != null -> createScanFlow(files)
                else -> null
            }

            if (flow == null) {
                stateLiveData.value = TransferStatus.CANCELLED
                return@launch
            }

            flow
                .flowOn(Dispatchers.IO)

                .onStart {
                    // This runs before the first progress value is produced.
                    SyncServiceWorker.cancelSync()
                }

                .onCompletion { error ->

                    if (error != null) {
                        // This branch is also reached when the scope is cancelled, because
                        // onCompletion passes the cancellation exception as the error.
                        ErrorReporter.report(error)
                        AppLogger.d(error, "Error while deleting files")
                        stateLiveData.value = TransferStatus.ERROR
                    } else {
                        stateLiveData.value = TransferStatus.COMPLETED
                    }

                    // This runs after both outcomes, so the rescan, sync and backup also follow
                    // failed runs.
                    StorageUtils.scanFiles(deletedPaths)

                    SyncServiceWorker.scheduleSync(true, false)

                    LocalBackupAndSyncService.enqueueBackup(
                        MyApplication.instance
                    )
                }

                .cancellable()

                .collect { progress ->
                    messageLiveData.value = progress
                }
        }
    }
}
