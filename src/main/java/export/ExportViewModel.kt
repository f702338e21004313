/*
 * Copies decrypted vault files out to a chosen folder, back to their original paths, or to a
 * default folder, and reports progress and outcome through LiveData. prepare stores the selection,
 * then startExport marks the state RUNNING and launches runExport. runExport walks the files on
 * the main thread inside one Room transaction and hands each file to exportFile, whose flow runs
 * exportCore on IO and forwards progress. After each successful copy, exportCore removes the
 * file's row, deletes the encrypted source and records the target path for media scanning. The
 * fields cancelled, hadError, doneCount and processedPaths carry state across files into
 * finishExport or reportFailure.
 */
package export

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.withTransaction
import utils.AppUtils
import app.cloud.drive.ErrorReporter
import app.cloud.drive.MediaTypes
import app.cloud.drive.StorageUtils
import app.delete2.CancellationSignal2
import app.delete2.TransferStatus
import app.file.db.FileInfo
import logging.AppLogger
import app.res.ResourceIdsTertiary
import io.Closeables
import io.FileUtils
import java.io.File
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import piano.vault.hide.photos.videos.privacy.locker.cloudSync.service.SyncServiceWorker
import piano.vault.hide.photos.videos.privacy.locker.cryptUtil.Crypto
import piano.vault.hide.photos.videos.privacy.locker.safeDatabase.FileDatabase
import piano.vault.hide.photos.videos.privacy.locker.service.LocalBackupAndSyncService
import piano.vault.hide.photos.videos.privacy.locker.setting.other.MyApplication
import piano.vault.hide.photos.videos.privacy.locker.setting.other.PreferenceStore
import size.TransferStats

class ExportViewModel: ViewModel() {

    /**
     * Null means idle. Any value, including COMPLETED or ERROR, makes isRunning true, and nothing
     * here sets it back to null, so after the first start prepare and startExport do nothing.
     */
    val state = MutableLiveData<TransferStatus>()

    val message = MutableLiveData<String>()

    val progress = MutableLiveData<TransferStats>()

    /**
     * When null, each file goes to its originalPath, or else by its originalName under
     * getPianoFilesPath.
     */
    var targetDir: String? = null

    /**
     * Checked before each file and after each buffer write, so a cancel can stop a copy partway
     * through a file.
     */
    private var cancelled = false

    /**
     * Set by exportCore when a file fails for lack of disk space; it adds the no-space text to the
     * final message.
     */
    private var hadError = false

    private var selectedFiles: List<FileInfo>? = null

    /**
     * Counts only the files whose exportFile result was success.
     */
    private var doneCount = 0

    /**
     * Holds target paths of finished copies. It feeds the batched and final media scans and keeps
     * a finished target from being deleted by a later error.
     */
    private val processedPaths = ArrayList<String>()

    fun cancel() {
        cancelled = true
    }

    override fun onCleared() {
        cancel()
        super.onCleared()
    }

    fun prepare(targetDir: String?, files: List<FileInfo>?) {
        if (files != null && !isRunning()) {
            this.selectedFiles = files
            this.targetDir = targetDir
        }
    }

    fun isRunning(): Boolean {
        return state.value != null
    }

    fun startExport() {
        val files = selectedFiles
        // cancelled is never cleared, so once cancel has been called this instance will not start.
        if (!cancelled && files != null && !isRunning()) {
            state.value = TransferStatus.RUNNING
            viewModelScope.launch { runExport(files) }
        }
    }

    private suspend fun runExport(files: List<FileInfo>) {
        val appContext = MyApplication.instance

        try {
            SyncServiceWorker.cancelSync()

            val targetUri = PreferenceStore.treeUri

            val stats = TransferStats().apply {
                folderCount = files.size
            }

            val safeDatabase = FileDatabase.database
            safeDatabase.withTransaction {
                // Database writes go back to the transaction's context.
                val bgContext = coroutineContext
                // Loops on Main so the LiveData value setters below and in the collectors are
                // legal.
                withContext(Dispatchers.Main) {
                    for (fileInfo in files) {
                        if (cancelled or !coroutineContext.isActive) {
                            break
                        }
                        stats.fileCount += 1
                        progress.value = stats

                        val sourceFile = File(fileInfo.filePath)
                        // Priority is targetDir, then originalPath, then the default folder. For
                        // example, targetDir "/sdcard/Out" and name "a.jpg" give /sdcard/Out/a.jpg
                        // before getUniqueFile runs.
                        val targetFile = targetDir?.let {
                            File(it, fileInfo.originalName)
                        } ?: fileInfo.originalPath?.let {
                            File(it)
                        } ?: File(StorageUtils.getPianoFilesPath(), fileInfo.originalName)

                        val newFile = StorageUtils.getUniqueFile(targetFile)
                        StorageUtils.ensureParentDirForPath(newFile.path)

                        // Failures come back as a Result rather than an exception, so one bad file
                        // does not end the loop. It only stays out of doneCount.
                        val response = exportFile(fileInfo, appContext, sourceFile,
                            newFile, stats, targetUri, bgContext)
                        if (response.getOrNull() == true) {
                            doneCount += 1
                        }
                    }
                }
            }
            // Throws CancellationSignal2 when no file succeeded, which sends control to the catch
            // below with every file counted as failed.
            finishExport(appContext, files)
        } catch (error: Exception) {
            reportFailure(appContext, error, files)
        } finally {
            // This runs on success and on failure, scanning the remaining paths and rescheduling
            // the sync that was cancelled at the start.
            StorageUtils.scanFiles(processedPaths)
            SyncServiceWorker.scheduleSync(true, false)
            LocalBackupAndSyncService.enqueueBackup(MyApplication.instance)
        }
    }

    private fun finishExport(context: Context, files: List<FileInfo>) {
        if (doneCount == 0) {
            throw CancellationSignal2()
        }

        AppUtils.performHapticFeedback()
        val resId = when (MediaTypes.mediaTypeCode(files)) {
            0 -> ResourceIdsTertiary.x_photos_exported
            1 -> ResourceIdsTertiary.x_videos_exported
            2 -> ResourceIdsTertiary.x_audios_exported
            else -> ResourceIdsTertiary.x_files_exported
        }

        // With 10 files, 7 done and no cancel, the text reads 7 exported plus 3 failed, and also
        // the no-space note if hadError is set.
        var text = context.getString(resId, doneCount)
        if (!cancelled && doneCount != files.size) {
            val failed = files.size - doneCount
            text += " " + context.getString(ResourceIdsTertiary.failed_to_export, failed)
            if (hadError) {
                text += " " + context.getString(ResourceIdsTertiary.error_no_space_on_disk)
            }
        }

        // A cancel reports CANCELLED even when some files were exported.
        state.value = if (cancelled) TransferStatus.CANCELLED else TransferStatus.COMPLETED
        message.value = text
    }

    private fun reportFailure(context: Context, error: Exception, files: List<FileInfo>) {
        // Errors are not sent to ErrorReporter once a no-space failure has been seen.
        if (!hadError) {
            ErrorReporter.report(error)
        }
        AppLogger.d(error,"Found something wrong : ")
        state.value = TransferStatus.ERROR
        // For a CancellationSignal2 from finishExport, doneCount is 0, so the count is files.size.
        var text = context.getString(ResourceIdsTertiary.failed_to_export, files.size - doneCount)
        if (hadError) {
            text += " " + context.getString(ResourceIdsTertiary.error_no_space_on_disk)
        }
        message.value = text
    }

    private suspend fun exportFile(fileInfo: FileInfo, context: Context, sourceFile: File,
        targetFile: File, stats: TransferStats, targetUri: Uri?,
        bgContext: CoroutineContext): Result<Boolean> {

        return try {
            // flowOn moves only the exportCore body to IO. collect stays on the caller's Main
            // context, so setting progress here is allowed.
            flow {
                exportCore(fileInfo, context, sourceFile, targetFile, stats, targetUri,
                    bgContext)
            }.flowOn(Dispatchers.IO)
                .collect {
                    progress.value = it
                }

            Result.success(true)
        } catch (error: Throwable) {
            Result.failure(error)
        }
    }

    private suspend fun FlowCollector<TransferStats>.exportCore(
        fileInfo: FileInfo, context: Context, sourceFile: File,
        targetFile: File, stats: TransferStats, targetUri: Uri?,
        bgContext: CoroutineContext) {

        try {
            // The same stats object is reused for every file. usedBytes is the encrypted source's
            // length and is the denominator for percent.
            stats.reset()
            stats.usedBytes = sourceFile.length()
            stats.usedText = AppUtils.formatFileSize(stats.usedBytes)

            val inputStream = Crypto.openDecryptedStream(context, sourceFile, true)
            // Targets outside the root are written through a document file from the stored tree
            // Uri. A missing document throws and is handled by the catch below.
            val outputStream = if (StorageUtils.isOutsideRoot(targetFile.path)) {
                val targetDocument = StorageUtils.findDocumentFile(targetFile.path, targetUri, true)
                if (targetDocument == null) {
                    throw IllegalStateException("document file cannot be null")
                }
                context.contentResolver.openOutputStream(targetDocument.uri)!!
            } else {
                FileUtils.newOutputStream(targetFile)
            }

            try {
                val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                var bytesData = 0
                var percentage = -1

                // The lambda assigns read's count to bytesData and returns it, so -1 ends the
                // loop. An empty source ends it at once, so the division below never runs.
                while ({ bytesData = inputStream.read(buffer); bytesData }() != -1) {
                    outputStream.write(buffer, 0, bytesData)

                    if (cancelled) {
                        throw CancellationException()
                    }

                    stats.totalBytes += bytesData

                    // With usedBytes 2000 and totalBytes 500, percent is 25. Emission happens only
                    // when the integer percent changes, which limits progress updates.
                    val percent = ((stats.totalBytes * 100.0f) / (stats.usedBytes)).toInt()
                    stats.percent = percent
                    if (percentage != percent) {
                        stats.totalText = AppUtils.formatFileSize(stats.totalBytes)
                        emit(stats)
                        percentage = percent
                    }
                }
            } finally {
                // Streams are closed even when the export was cancelled.
                withContext(NonCancellable) {
                    Closeables.closeQuietly(outputStream)
                    Closeables.closeQuietly(inputStream)
                }
            }

            // Runs on the transaction's own context so the removal joins the Room transaction instead
            // of waiting on it.
            withContext(bgContext) {
                // Removal happens only after the streams are closed, so an exception during the
                // copy keeps the row.
                FileDatabase.fileDao.removeFile(fileInfo)
            }
            // The source is deleted only after the copy and the row's removal both succeed; any
            // earlier exception leaves it in place.
            FileUtils.deleteFile(sourceFile)

            val path = targetFile.path
            if (processedPaths.add(path)) {
                // Once 50 paths have been collected, a media scan runs without waiting for the end
                // of the export.
                if (processedPaths.size >= 50) {
                    StorageUtils.scanMediaFiles(context, processedPaths)
                }
            }
        } catch (error: Exception) {
            if (AppUtils.isNoSpaceError(error)) {
                hadError = true
            }
            AppLogger.d(error,"Export error for file : %s", fileInfo.originalName)
            // A partial target is deleted, but a path already recorded as finished is left alone.
            if (!processedPaths.contains(targetFile.path)) {
                FileUtils.deleteFile(targetFile)
            }
            // The rethrow reaches exportFile's catch, which turns it into a failed Result.
            throw error
        }
    }
}
