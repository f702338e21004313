/*
 * Writes every database file record that is not marked as recycled into one zip archive, wrapped
 * in an encrypted output stream at the saved-state path, and reports the work through three
 * LiveData fields. Creating the view model starts the backup. A cold flow copies file bytes on the
 * IO dispatcher and emits whole percentages of bytes read, and the collector turns each one into a
 * progress message. The cancelled flag is set by cancel() or onCleared() and checked after each
 * buffer write; the finally block uses it to decide whether the partial archive is deleted.
 * onCompletion maps the outcome to a final TransferStatus and message.
 */
package app.backup

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import org.apache.commons.io.FilenameUtils as FileNames
import io.Closeables
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import logging.AppLogger
import org.json.JSONObject
import piano.vault.hide.photos.videos.privacy.locker.cryptUtil.Crypto
import piano.vault.hide.photos.videos.privacy.locker.safeDatabase.FileDatabase
import piano.vault.hide.photos.videos.privacy.locker.setting.other.MyApplication
import app.res.ResourceIdsTertiary
import app.delete2.TransferStatus
import utils.AppUtils
import app.cloud.drive.ErrorReporter
import app.cloud.drive.HtmlFormatter
import app.cloud.drive.StorageUtils
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class BackupViewModel(handle: SavedStateHandle) : ViewModel() {
    /**
     * The saved state must hold "backupPath"; if it does not, the !! throws during construction.
     */
    private val backupPath: String = handle["backupPath"]!!
    val state = MutableLiveData<TransferStatus>()
    val message = MutableLiveData<CharSequence>()
    val progress = MutableLiveData<Int>()

    private var cancelled = false

    /**
     * Counts files whose copy loop ended and is the first argument of the success message.
     */
    private var processedFiles = 0

    init {
        // Because the backup starts here, observers see RUNNING without calling startBackup
        // themselves.
        startBackup()
    }

    override fun onCleared() {
        // Setting the flag makes the copy loop stop and makes the finally block delete the partial
        // archive.
        cancelled = true
        super.onCleared()
    }

    fun startBackup() {
        viewModelScope.launch {
            val ctx = MyApplication.instance

            flow {
                val files = FileDatabase.fileDao.getAllFiles()
                val backupFile = File(backupPath)
                val buffer = ByteArray(8192)
                var totalSize = 0L
                // This sum of stored sizes is the denominator for percentages, while totalRead
                // counts the bytes actually read from disk.
                for (file in files) totalSize += file.fileSize
                var totalRead = 0L
                val zipOutputStream = lazy {
                    ZipOutputStream(Crypto.createEncryptedOutput(ctx, backupFile, true))
                }

                try {
                    for (fileBean in files) {
                        if (fileBean.fromRecycle) continue

                        val f = File(fileBean.filePath)
                        val fileSize = f.length()
                        // File.length() gives 0 for a missing or empty file, so such records are
                        // skipped and get no zip entry.
                        if (fileSize <= 0) {
                            totalRead += fileSize
                            continue
                        }

                        val zos = zipOutputStream.value
                        // A record whose folder row cannot be found is skipped, even though the
                        // archive may already be open.
                        val folderBean = FileDatabase.fileDao
                            .getFolderById(fileBean.folderId)
                            ?: continue

                        // Each entry carries its original names and folder as JSON in the extra field
                        val ze = ZipEntry(fileBean.encryptName)
                        // The extra field holds UTF-8 JSON with the original and encrypted names
                        // of the file and its parent folder, plus the folder type, so the archive
                        // alone describes where each entry belongs.
                        val extraData = JSONObject()
                            .put("fileName", fileBean.originalName)
                            .put("fileEncryptName", fileBean.encryptName)
                            .put("parentName", folderBean.getOrigFolderName())
                            .put("folderType", folderBean.folderType)
                            .put("parentEncryptName", folderBean.encryptFolderName)
                            .toString()
                            .toByteArray(Charsets.UTF_8)
                        ze.extra = extraData
                        ze.getCompressedSize()

                        zipOutputStream.value.putNextEntry(ze)
                        // lastPercent resets for each file, so the first percentage in a new file
                        // is emitted even if it equals the last one emitted for the previous file.
                        var lastPercent = 0
                        f.inputStream().use { inputStream ->
                            while (true) {
                                val n = inputStream.read(buffer)
                                if (n <= 0) break

                                zos.write(buffer, 0, n)
                                totalRead += n
                                if (cancelled) break

                                // Float arithmetic is used, e.g. totalSize 200000 after one
                                // 8192-byte read gives 819200/200000 = 4.096, truncated to 4.
                                val p = (totalRead * 100.0f / totalSize).toInt()
                                if (p != lastPercent) {
                                    lastPercent = p
                                    emit(p)
                                }
                            }
                        }
                        processedFiles++
                    }
                } finally {
                    // NonCancellable lets closing and deletion still run when viewModelScope has
                    // been cancelled.
                    withContext(NonCancellable) {
                        Closeables.close(zipOutputStream.value)
                        if (cancelled) {
                            StorageUtils.deleteRecursively(backupFile.path)
                        }
                    }
                }
            }.flowOn(Dispatchers.IO).onStart {
                state.value = TransferStatus.RUNNING
                message.value = HtmlFormatter.format(ctx.getString(ResourceIdsTertiary.BACKUP_PROGRESS) + "0%")
                progress.value = 0
            }.onCompletion { e ->
                when {
                    e != null -> {
                        var errorMessage = ctx.getString(ResourceIdsTertiary.BACKUP_FAILED)
                        // A no-space failure adds a storage hint instead of being sent to the
                        // error reporter.
                        if (AppUtils.isNoSpaceError(e)) {
                            errorMessage += " " + ctx.getString(ResourceIdsTertiary.STORAGE_FULL_HINT)
                        } else {
                            ErrorReporter.report(e)
                        }
                        state.value = TransferStatus.ERROR
                        message.value = HtmlFormatter.format(errorMessage)
                        AppLogger.logError(e, "File backup error")
                    }
                    // This branch is reached when cancel() stopped the loop without an exception.
                    cancelled -> state.value = TransferStatus.CANCELLED
                    else -> {
                        var str = ctx.getString(ResourceIdsTertiary.TRANSFER_20)
                        val filePath = AppUtils.formatColoredHtml("#009944", backupPath)
                        val fileName = AppUtils.formatColoredHtml("#009944", FileNames.getName(backupPath))
                        // The format arguments are, in order, the file count, the colored full
                        // path and the colored file name.
                        str = String.format(str, processedFiles, filePath, fileName)
                        state.value = TransferStatus.COMPLETED
                        message.value = HtmlFormatter.format(str)
                    }
                }
            }.catch {
                // The exception was already handled in onCompletion; here the archive path is
                // deleted and the exception is not rethrown, so the launch does not fail.
                StorageUtils.deleteRecursively(backupPath)
            }.conflate().collectLatest { percent ->
                val progressText = MyApplication.instance.getString(ResourceIdsTertiary.BACKUP_PROGRESS)
                message.value = HtmlFormatter.format(progressText + percent + "%")
                progress.value = percent
            }
        }
    }

    fun cancel() {
        // Only the flag is set, and the copy loop notices it after its next buffer write.
        cancelled = true
    }
}
