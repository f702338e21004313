/*
 * Copies a selected list of files into a target folder, records each new path in the database, and
 * reports progress, status and a result message through LiveData. startCopy runs the whole batch
 * inside one Room transaction. For each file, copyFile streams the bytes and then writes the new
 * path back through the transaction context captured by startCopy. Sources wait in
 * pendingSourceDeletes and are deleted only after the transaction block returns. setSelection must
 * be called before startCopy, because it is ignored once status leaves INIT. cancel and onCleared
 * set a flag that is checked between files and between buffers.
 */
package app.synofen.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.withTransaction
import utils.AppUtils
import app.cloud.drive.ErrorReporter
import app.delete2.TransferStatus
import app.file.db.FileInfo
import io.Closeables
import io.FileUtils
import logging.AppLogger
import piano.vault.hide.photos.videos.privacy.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import piano.vault.hide.photos.videos.privacy.locker.safeDatabase.FileDatabase
import piano.vault.hide.photos.videos.privacy.locker.setting.other.MyApplication
import size.TransferStats
import java.io.File
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

internal class FileCopyViewModel : ViewModel() {

    private var selectedFiles: List<FileInfo>? = null
    private var targetPath: String? = null
    /**
     * Counts files whose copy and path update both succeeded; the failure count is the selected
     * size minus this, so 5 selected with 3 done gives 2.
     */
    private var completedCount: Int = 0
    private val pendingSourceDeletes = mutableListOf<File>()

    val statusLiveData = MutableLiveData<TransferStatus>()
    val messageLiveData = MutableLiveData<String>()
    val progressLiveData = MutableLiveData<TransferStats>()

    /**
     * Volatile so that a write from cancel or onCleared is seen by the copy loop, which runs on
     * Dispatchers.IO.
     */
    @Volatile
    private var cancelled: Boolean = false

    override fun onCleared() {
        cancelled = true
        super.onCleared()
    }

    /**
     * A null list is ignored, and so is any call after the run has started, so the selection
     * cannot change while files are being copied.
     */
    fun setSelection(targetPath: String?, selectedFiles: List<FileInfo>?) {
        if (selectedFiles != null && !hasStarted()) {
            this.selectedFiles = selectedFiles
            this.targetPath = targetPath
        }
    }

    /**
     * A null status counts as INIT, so a fresh model reports that it has not started.
     */
    private fun hasStarted(): Boolean = (statusLiveData.value ?: TransferStatus.INIT) != TransferStatus.INIT

    fun startCopy() {
        if (cancelled || hasStarted()) {
            // cancelled or already started
            return
        }
        val context = MyApplication.instance
        val selectedSize = selectedFiles?.size ?: 0
        viewModelScope.launch {
            statusLiveData.value = TransferStatus.RUNNING
            channelFlow {
                FileDatabase.database.withTransaction {
                    // context of the transaction, used for the database update after each copy
                    val applyContext = currentCoroutineContext()
                    val stats = TransferStats()
                    stats.folderCount = selectedFiles!!.size
                    for (fileInfo in selectedFiles!!) {
                        if (cancelled) break
                        stats.fileCount += 1
                        // The same mutable stats object is sent every time; conflate downstream
                        // keeps only the newest value.
                        send(stats)
                        val src = File(fileInfo.filePath)
                        val dst = File(targetPath, src.name)
                        // A failed Result, including one thrown by cancellation inside copyFile,
                        // becomes false, so one bad file does not end the loop.
                        val success = copyFile(fileInfo, src, dst, stats, applyContext).getOrNull() == true
                        completedCount += if (success) 1 else 0
                    }
                }
                // Sources are removed only once the new paths are committed.
                withContext(Dispatchers.IO) {
                    pendingSourceDeletes.forEach { FileUtils.deleteFile(it) }
                }
            }.onCompletion {
                val failCount = selectedSize - completedCount
                if (it != null) {
                    statusLiveData.value = TransferStatus.ERROR
                    messageLiveData.value = context.getString(R.string.move_failed_count, failCount)
                } else {
                    var message = context.getString(R.string.move_success_count, completedCount)
                    // After a cancel, only the success count is shown, because unattempted files
                    // are not treated as failures.
                    if (!cancelled && completedCount != selectedSize) {
                        message += " ${context.getString(R.string.move_failed_count, failCount)}"
                    }
                    statusLiveData.value = if (cancelled) TransferStatus.CANCELLED else TransferStatus.COMPLETED
                    messageLiveData.value = message
                }
            }.catch {
                ErrorReporter.report(it)
                AppLogger.e(it, "Found something wrong : ")
            }.conflate().collectLatest {
                progressLiveData.value = it
            }
        }
    }

    fun cancel() {
        cancelled = true
    }

    private suspend fun copyFile(
        fileInfo: FileInfo,
        src: File,
        dst: File,
        stats: TransferStats,
        applyContext: CoroutineContext,
    ): Result<Boolean> = withContext(Dispatchers.Main) {
        runCatching {
            flow {
                // reset clears the previous file's byte counts, since the stats object is shared
                // across files.
                stats.reset()
                stats.usedBytes = src.length()
                stats.usedText = AppUtils.formatFileSize(stats.usedBytes)
                val ins = FileUtils.openInputStream(src)
                val ous = FileUtils.openOutputStream(dst)
                try {
                    val buf = ByteArray(8192)
                    var len: Int
                    while (ins.read(buf).also { len = it } != -1) {
                        ous.write(buf, 0, len)
                        // The check comes after the write, so an interrupted buffer still lands in
                        // dst; the resulting exception routes to onCompletion, which deletes dst.
                        if (cancelled) throw CancellationException()
                        stats.totalBytes += len
                        // Example: 4096 bytes copied of 8192 gives 50. An empty file never enters
                        // the loop, because read returns -1 at once.
                        stats.percent = (stats.totalBytes * 100f / stats.usedBytes).toInt()
                        emit(stats)
                    }
                } finally {
                    Closeables.closeQuietly(ous)
                    Closeables.closeQuietly(ins)
                }
            }.onCompletion {
                // This runs upstream of flowOn, so it executes on IO; on failure the partial
                // destination is deleted and the source stays untouched.
                if (it != null) {
                    FileUtils.deleteFile(dst)
                    AppLogger.e(it, "Move file error block: ")
                } else {
                    // Runs the path update in the context captured inside withTransaction, so it
                    // joins that transaction; the source is deleted only after that transaction
                    // commits.
                    withContext(applyContext) {
                        FileDatabase.backupDao.updateFilePath(fileInfo.id, dst.path)
                    }
                    pendingSourceDeletes.add(src)
                }
            }.conflate().flowOn(Dispatchers.IO).collectLatest {
                it.totalText = AppUtils.formatFileSize(stats.totalBytes)
                progressLiveData.value = it
            }
            // Reached only when the flow finishes without an exception; runCatching turns any
            // thrown error into a failed Result.
            true
        }
    }
}
