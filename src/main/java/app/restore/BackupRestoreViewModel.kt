/*
 * Restores files from an encrypted zip backup into the app's storage directory and file database,
 * and reports progress through LiveData. Creating the view model starts the restore. A channelFlow
 * on the IO dispatcher walks the archive entries inside one Room transaction, writes each new
 * file, records it, and emits whole percentages. The main-side chain turns normal completion,
 * caught errors and conflated progress into state, message and progress. cancel() only sets a flag
 * that the IO loops poll, and a sync is scheduled once the flow ends normally or with a caught
 * error.
 */
package app.restore

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.withTransaction
import utils.AppUtils
import app.cloud.drive.ErrorReporter
import app.cloud.drive.HtmlFormatter
import app.cloud.drive.MediaTypes
import app.cloud.drive.StorageUtils
import app.delete2.TransferStatus
import app.file.db.FileInfo
import app.res.ResourceIdsTertiary
import cloudstorage.CommonFieldParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import io.FileUtils
import logging.AppLogger
import java.io.File
import java.nio.channels.Channels
import java.util.zip.ZipInputStream
import piano.vault.hide.photos.videos.privacy.locker.cloudSync.service.SyncServiceWorker
import piano.vault.hide.photos.videos.privacy.locker.cryptUtil.Crypto
import piano.vault.hide.photos.videos.privacy.locker.safeDatabase.FileDatabase
import piano.vault.hide.photos.videos.privacy.locker.setting.other.MyApplication

class BackupRestoreViewModel(handle: SavedStateHandle) : ViewModel() {
    /**
     * Read from the saved-state key "backupPath". It is dereferenced with !! inside the flow, so a
     * missing value throws there and ends in the catch branch as ERROR.
     */
    private val backupPath: String? = handle["backupPath"]
    /**
     * Written by cancel() on the caller's thread and polled by the entry and read loops on the IO
     * dispatcher.
     */
    private var cancelled = false
    /**
     * Only set for out-of-space errors; it suppresses error reporting and appends the no-space
     * text to the message.
     */
    private var restoreFailed = false
    /**
     * Incremented once per inserted file and shown in the completion message.
     */
    private var restoredCount = 0
    val state = MutableLiveData<TransferStatus>()
    val message = MutableLiveData<CharSequence>()
    val progress = MutableLiveData<Int>()

    init {
        startRestore()
    }

    fun startRestore() {
        viewModelScope.launch {
            val context = MyApplication.instance
            val baseText = context.getString(ResourceIdsTertiary.restoringProgress)
            // The UI moves to RUNNING at 0% before any IO begins.
            state.value = TransferStatus.RUNNING
            message.value = HtmlFormatter.toHtml(baseText + "0%")
            progress.value = 0
            channelFlow<Int> {
                // All inserts share one transaction, so Room rolls back the rows if an exception
                // escapes. Files already written to disk are not removed by that rollback.
                FileDatabase.database.withTransaction {
                    val channel = Crypto.openEncryptedChannel(context, File(backupPath!!))
                    val fileSize = Crypto.getChannelSize(channel)
                    // The zip stream reads from the channel's current position, so the position is
                    // reset to 0 after the size lookup.
                    withContext(Dispatchers.IO) {
                        channel.position(0L)
                    }
                    val zipInputStream = ZipInputStream(Channels.newInputStream(channel))
                    val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                    var totalRead = 0L
                    zipInputStream.use {
                        var entry = zipInputStream.nextEntry
                        // The loop ends at the last entry, when cancel() was called, or when the
                        // producer coroutine is no longer active.
                        while (entry != null && !cancelled && isActive) {
                            // The entry's extra field, read as a string, carries the names and
                            // folder data for the file.
                            val fields = CommonFieldParser.parse(String(entry.extra))
                            // Entries are skipped if their encrypted name resolves outside the
                            // directory or a file with that name is already recorded.
                            if (!isInsideImportantDir(fields.fileEncryptName) ||
                                (FileDatabase.fileDao.findFileByName(fields.fileEncryptName) != null)
                            ) {
                                totalRead += entry.size
                                // For example, totalRead 512 with fileSize 2048 gives (512 * 100 /
                                // 2048) = 25.
                                val progressValue = (totalRead * 100.0f / fileSize).toInt()
                                send(progressValue)
                            } else {
                                val fileType = MediaTypes.detectType(fields.fileName, null)
                                val tempFile =
                                    File(StorageUtils.getImportantDirPath(), fields.fileEncryptName)
                                tempFile.outputStream().use { outputStream ->
                                    var lastProgress = 0
                                    // read returns -1 at the end of the current entry, which ends
                                    // the loop.
                                    var bytesRead = zipInputStream.read(buffer)
                                    while (bytesRead > 0) {
                                        outputStream.write(buffer, 0, bytesRead)
                                        // The chunk is already written when the flag is seen, so
                                        // the file is deleted below.
                                        if (cancelled) break
                                        totalRead += bytesRead
                                        val progress = (totalRead * 100.0f / fileSize).toInt()
                                        // Only a change in the whole percentage is sent. For
                                        // example, moving from 25.3% to 25.9% sends nothing.
                                        if (progress != lastProgress) {
                                            lastProgress = progress
                                            send(progress)
                                        }
                                        bytesRead = zipInputStream.read(buffer)
                                    }
                                }
                                if (cancelled) {
                                    // Remove the partially written file even while the scope is being cancelled
                                    withContext(NonCancellable) {
                                        FileUtils.deleteFile(tempFile)
                                    }
                                } else {
                                    val folder = FileDatabase.fileDao.getOrCreateFile(
                                        fields.parentName,
                                        fields.parentEncryptName,
                                        fields.folderType, true
                                    )
                                    val fileInfo = FileInfo(
                                        folder.id,
                                        fields.fileName,
                                        fields.fileEncryptName,
                                        tempFile.path,
                                        fileType,
                                        null,
                                        tempFile.length()
                                    )
                                    FileDatabase.fileDao.insertFile(fileInfo)
                                    // A file restored into a folder that is in the recycle bin is
                                    // trashed too, so it stays with its folder.
                                    if (folder.isRecycled) {
                                        FileDatabase.fileDao.trashFiles(
                                            mutableListOf(fileInfo.id), hashSetOf(folder.id), false
                                        )
                                    }
                                    restoredCount++
                                }
                            }
                            // Skipped entries were never read, so closeEntry moves the stream past
                            // their remaining bytes before the next entry.
                            zipInputStream.closeEntry()
                            entry = zipInputStream.nextEntry
                        }
                    }
                }
            }.flowOn(Dispatchers.IO)
                .onCompletion { cause ->
                    if (cause == null) {
                        // Cancelling through the flag ends the flow without an exception, so this
                        // null-cause path reports CANCELLED.
                        if (cancelled) {
                            state.value = TransferStatus.CANCELLED
                        } else {
                            val text = "$restoredCount " + context.getString(ResourceIdsTertiary.filesRestored)
                            state.value = TransferStatus.COMPLETED
                            message.value = HtmlFormatter.toHtml(text)
                        }
                    }
                }.catch { cause ->
                    AppLogger.d(cause, "Restore backup error")
                    // Out-of-space failures are expected, so they are shown to the user but not
                    // reported.
                    if (AppUtils.isNoSpaceError(cause)) {
                        restoreFailed = true
                    }
                    if (!restoreFailed) {
                        ErrorReporter.report(cause)
                    }
                    val errorMessage = context.getString(ResourceIdsTertiary.restoreError)
                    val errorText =
                        if (restoreFailed) errorMessage + " " + context.getString(ResourceIdsTertiary.noSpaceLeft) else errorMessage
                    state.value = TransferStatus.ERROR
                    message.value = HtmlFormatter.toHtml(errorText)
                }.conflate()
                .collectLatest {
                    message.value = HtmlFormatter.toHtml(baseText + "$it%")
                    progress.value = it
                }
            // catch consumes the exception, so this line runs after both success and handled
            // errors.
            SyncServiceWorker.scheduleSync(false, true)
        }
    }

    /**
     * Takes effect at the next check in the IO loops, not immediately.
     */
    fun cancel() {
        cancelled = true
    }

    private fun isInsideImportantDir(name: String): Boolean {
        val base = File(StorageUtils.getImportantDirPath(), "").canonicalFile
        val target = File(StorageUtils.getImportantDirPath(), name).canonicalFile
        // Canonical paths resolve ".." and links. The trailing separator rejects a sibling such as
        // "/x/imp2" for a base of "/x/imp", and it also rejects a name that resolves to the base
        // itself.
        return target.path.startsWith(base.path + File.separator)
    }
}
