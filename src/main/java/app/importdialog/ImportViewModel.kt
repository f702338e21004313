/*
 * Imports a batch of scanned items into encrypted vault storage and reports progress, status and a
 * summary message through LiveData. importAll runs the whole batch inside one Room transaction and
 * calls importFiles for each item. importFiles runs copyToVault as a flow on the IO dispatcher and
 * posts conflated progress on the main thread. copyToVault reads the source, writes it through an
 * encrypting stream and inserts a database row, reading flags that cancel, markFinishing and
 * onCleared may set at any time. The companion importFile does a single blocking import from a
 * path and then deletes the source.
 */
package app.importdialog

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import android.webkit.URLUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.withTransaction
import utils.AppUtils
import app.cloud.drive.ErrorReporter
import app.cloud.drive.MediaTypes
import app.cloud.drive.StorageUtils
import app.cloud.drive.StringUtils
import app.delete2.CancellationSignal2
import app.delete2.TransferStatus
import app.file.db.FileInfo
import media.MediaUriProvider as MediaStoreUris
import app.media.ScanItem
import app.res.ResourceIdsTertiary
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.apache.commons.io.FileUtils
import org.apache.commons.io.FilenameUtils
import org.apache.commons.io.IOUtils
import timber.log.Timber
import size.TransferStats
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import piano.vault.hide.photos.videos.privacy.locker.cloudSync.service.SyncServiceWorker
import piano.vault.hide.photos.videos.privacy.locker.cryptUtil.Crypto
import piano.vault.hide.photos.videos.privacy.locker.safeDatabase.FileDatabase
import piano.vault.hide.photos.videos.privacy.locker.service.LocalBackupAndSyncService
import piano.vault.hide.photos.videos.privacy.locker.setting.other.MyApplication
import piano.vault.hide.photos.videos.privacy.locker.setting.other.PreferenceStore

class ImportViewModel : ViewModel() {

    /**
     * Stays null until importAll's coroutine sets RUNNING; after that, hasStatus makes any later
     * importAll call return at once.
     */
    val statusLiveData = MutableLiveData<TransferStatus>()
    val messageLiveData = MutableLiveData<String>()
    val progressLiveData= MutableLiveData<TransferStats>()

    /**
     * Holds content URIs or raw paths of sources that were imported but that canAccessPath reports
     * as not reachable through the tree URI; only filled when scanOnly is false.
     */
    val pendingUris: ArrayList<String> = ArrayList()
    /**
     * Gets each imported path when scanOnly is false; handed to scanMediaFiles after any add that
     * leaves it at 50 or more entries, and to scanFiles when the batch ends.
     */
    private val scannedUris: ArrayList<String> = ArrayList()

    private var importedCount = 0
    private val skippedPaths: ArrayList<String> = ArrayList()
    /**
     * When set, a MediaStore URI is queued only if uriHasData reports data behind it.
     */
    private var finishing: Boolean = false
    /**
     * Set by cancel and onCleared and never reset, so a cancelled ViewModel ignores every later
     * importAll call.
     */
    private var cancelled: Boolean = false
    /**
     * Set when a failure is a no-space error; it suppresses error reporting and adds the
     * storage-full text to messages.
     */
    private var hasStorageError: Boolean = false

    override fun onCleared() {
        cancelled = true
        super.onCleared()
    }



    fun markFinishing() {
        finishing = true
    }

    fun hasStatus():Boolean{
        return statusLiveData.value!=null
    }

    /**
     * Returns true only when the copy flow completes. Any Throwable, including the
     * CancellationException from the copy loop, is logged and turned into false, so one bad item
     * does not stop the batch.
     */
    private suspend fun importFiles(context:Context,scanItem: ScanItem,statistics: TransferStats,treeUri: Uri?, lockFolderId:Long, scanOnly: Boolean,
                                    ioContext: CoroutineContext):Boolean{
        return try {
            // setValue must run on the main thread, so collection happens on Main while flowOn
            // moves the copy upstream to IO; conflate drops stale stats if the collector lags.
            withContext(Dispatchers.Main) {
                flow {
                    copyToVault(this, context, scanItem, statistics, treeUri, lockFolderId,scanOnly,ioContext)
                }.conflate()
                    .flowOn(Dispatchers.IO)
                    .collectLatest {
                        progressLiveData.value = it
                    }
            }
            true
        } catch (ex: Throwable) {
            Timber.d(ex, "Import error for file : %s", scanItem.path)
            if (AppUtils.isNoSpaceError(ex)) hasStorageError = true
            false
        }

    }
    /**
     * The same statistics object is reset and emitted repeatedly, so collectors always see its
     * latest state. ioContext is the caller's context inside withTransaction, and the row insert
     * switches back to it.
     */
    private suspend fun copyToVault(flowCollector: FlowCollector<TransferStats>,context:Context,scanItem: ScanItem,statistics: TransferStats,treeUri: Uri?, lockFolderId:Long, scanOnly: Boolean,
                                    ioContext: CoroutineContext){
        statistics.reset()
        val uri: Uri?
        val originalPath: String?
        val importedName: String
        val mediaType: Int
        val outputFile: File
        val lockFileName: String
        val sourceStream:InputStream

        // For content URIs, name and size come from the OpenableColumns row, the extension comes
        // from the MIME type, and no original path is kept.
        if(URLUtil.isContentUrl(scanItem.path)) {
            originalPath = null
            uri = Uri.parse(scanItem.path)
            val contentResolver = context.contentResolver
            val cursor = contentResolver.query(
                uri,
                null, null, null, null
            ) ?: throw IllegalStateException("Invalid uri")

            val displayNameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
            cursor.moveToFirst()
            val fileMimeType = contentResolver.getType(uri)
            importedName = cursor.getString(displayNameIndex)
            statistics.usedBytes = cursor.getLong(sizeIndex)
            statistics.usedText = AppUtils.formatFileSize(statistics.usedBytes)
            cursor.close()
            val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(fileMimeType)
            mediaType = MediaTypes.detectType(importedName, extension)
            lockFileName = StorageUtils.buildLockFileName(extension)
            outputFile = File(StorageUtils.getImportantDirPath(), lockFileName)
            sourceStream = context.contentResolver.openInputStream(uri)
                ?: throw IllegalStateException("Invalid uri return null stream")
        }else{
            uri = if (URLUtil.isFileUrl(scanItem.path)) Uri.parse(scanItem.path) else null
            val sourceFile = if (uri != null) File(uri.path!!) else File(scanItem.path)
            importedName = sourceFile.name
            originalPath = if (uri == null) scanItem.path else null
            // Holds the value from getExtension, e.g. "clip.mp4" gives "mp4".
            val nameWithoutExtension = FilenameUtils.getExtension(importedName)
            lockFileName = StorageUtils.buildLockFileName(nameWithoutExtension)
            mediaType = MediaTypes.detectType(lockFileName, nameWithoutExtension)
            // Sources outside the root go to the directory found for this context, when it is not
            // empty.
            if (StorageUtils.isOutsideRoot(sourceFile.path)) {
                // Use the directory found for this context, falling back to the default one
                val secureDir = StorageUtils.findImportantDirRoot(context)
                outputFile = File(
                    if (StringUtils.isNullOrEmpty(secureDir)) StorageUtils.getImportantDirPath() else secureDir,
                    lockFileName
                )
            } else {
                outputFile = File(StorageUtils.getImportantDirPath(), lockFileName)
            }
            statistics.usedBytes = sourceFile.length()
            statistics.usedText = AppUtils.formatFileSize(statistics.usedBytes)
            sourceStream = FileInputStream(sourceFile)
        }
        // The lock file is created at the destination path before the encrypted stream opens it.
        StorageUtils.createLockFile(outputFile.path)

        // The nested use blocks close both streams even when the loop throws: the input closes
        // first, then the encrypted output.
        Crypto.createEncryptedOutput(context, outputFile, true).use { outputStream ->
            sourceStream.use { inputStream ->
                var bytesRead: Int
                var percent = -1
                val buffer = ByteArray(8192)
                while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                    outputStream.write(buffer, 0, bytesRead)
                    // Cancellation is checked after every 8192-byte write; the partial output is
                    // deleted before throwing.
                    if (cancelled) {
                        // delete partially-written file
                        FileUtils.deleteQuietly(outputFile)
                        throw CancellationException()
                    }
                    statistics.totalBytes+=bytesRead
                    // Example: with usedBytes 1,000,000, the first 8192 bytes give 0.8192,
                    // truncated to 0. Since percent starts at -1, that emits once, and later
                    // emissions happen only when the whole percent changes.
                    val currentPercent = ((statistics.totalBytes * 100f) / statistics.usedBytes).toInt()
                    statistics.percent=currentPercent
                    if (percent != currentPercent) {
                        percent = currentPercent
                        statistics.totalText = AppUtils.formatFileSize(statistics.totalBytes)
                        flowCollector.emit(statistics) // Emit the progress
                    }
                }
            }

        }
        // Only plain paths can be queued here: content and file URLs have a non-null uri. The item
        // must also be unreachable through the tree URI and not scanOnly.
        if (!scanOnly && (!StorageUtils.canAccessPath(scanItem.path,treeUri) && uri == null)) {
            // On API 30 and above, an item with a MediaStore id is queued as the id appended to
            // its media type's collection URI, e.g. id 42 gives ".../42".
            if (AppUtils.isSdkAtLeast(30) && scanItem.id != -1L) {
                val contentUri = ContentUris.withAppendedId(
                    MediaStoreUris.contentUriFor(mediaType),
                    scanItem.id
                )

                if (finishing) {
                    if (StorageUtils.uriHasData(contentUri)) pendingUris.add(contentUri.toString())
                } else {
                    pendingUris.add(contentUri.toString())
                }
            } else {
                // Below API 30 or without a MediaStore id, queue the file path itself
                pendingUris.add(scanItem.path)
            }
        }
        // If the source reported no size, the encrypted file's length on disk is recorded instead.
        val size = if (statistics.usedBytes==0L) outputFile.length() else statistics.usedBytes
        withContext(ioContext){
            var importFolder = lockFolderId
            // A lockFolderId of -1 means the folder is picked by normalized type: type 2 uses the
            // existing folder for that type, and any other type gets or creates "GalleryShare".
            if (importFolder == -1L) {
                val normalizedMediaType = StorageUtils.normalizeMediaType(mediaType)
                importFolder = if (normalizedMediaType == 2)
                    FileDatabase.fileDao.getFolderByType(2).id
                else
                    FileDatabase.fileDao.getOrCreateFolder("GalleryShare", normalizedMediaType, true).id
            }
            FileDatabase.fileDao.insertFile(
                FileInfo(
                    importFolder,
                    importedName,
                    outputFile.name,
                    outputFile.path,
                    mediaType,
                    originalPath,
                    size
                )
            )
        }
        // Scan the collected paths in batches of 50
        if (!scanOnly && scannedUris.add(scanItem.path) && scannedUris.size >= 50) {
            // ArrayList.add always returns true, so the batch scan depends only on scanOnly and
            // the size check.
            StorageUtils.scanMediaFiles(context, scannedUris)
        }
    }

    /**
     * Returns without doing anything if cancelled, given null, or already started. Otherwise the
     * work runs in viewModelScope, and the per-item imports share one Room transaction.
     */
    fun importAll(scanItems: List<ScanItem>?, lockFolderId:Long, scanOnly: Boolean){
        if (cancelled || scanItems==null || hasStatus()) return
        val context = MyApplication.instance
        viewModelScope.launch {
            val succeeded = try {
                statusLiveData.value = TransferStatus.RUNNING
                val treeUri = PreferenceStore.treeUri
                val transferStats = TransferStats()
                // folderCount holds the batch size, and fileCount is raised before each item, so
                // it acts as the 1-based index of the current item.
                transferStats.folderCount = scanItems.size
                FileDatabase.database.withTransaction {
                    for(scanItem in scanItems){
                        if(cancelled) break
                        transferStats.fileCount++
                        if(importFiles(context, scanItem,transferStats,treeUri,lockFolderId,scanOnly,currentCoroutineContext())){
                            importedCount++
                        }
                    }
                }
                // If nothing was imported, whether through failures or an early cancel, the catch
                // block is forced to run. For example, with 3 failures the status is ERROR and the
                // message reports 3 failed items.
                if (importedCount == 0) {
                    throw CancellationSignal2()
                }
                true
            } catch (ex: Throwable) {
                // Storage-full failures are only logged; other failures are also sent to
                // ErrorReporter.
                if (!hasStorageError) {
                    ErrorReporter.report(ex)
                }
                Timber.d(ex, "Found something wrong : ")
                statusLiveData.value = TransferStatus.ERROR
                var message = context.getString(ResourceIdsTertiary.importFailedCount, scanItems.size - importedCount)
                if (hasStorageError) {
                    message = "$message ${context.getString(ResourceIdsTertiary.storageFull)}"
                }
                messageLiveData.value = message
                false
            }
            if (succeeded) {
                // The success summary is built only when at least one item was imported without an
                // exception escaping the loop.
                performOnSuccess(context, scanItems)
            }
            // These follow-up steps run after both success and failure, handing scanFiles every
            // path collected during the batch.
            StorageUtils.scanFiles(scannedUris)
            //wake up sync service
            SyncServiceWorker.scheduleSync(false,true)
            // If we imported any files, trigger local backup
            if (importedCount > 0) {
                LocalBackupAndSyncService.enqueueBackup(MyApplication.instance)
            }

        }

    }

    /**
     * Picks the summary string by classifySkipped. Example: of 10 items, 7 imported and not
     * cancelled, the message shows 7 plus "3 failed", and storage-full text is added if that flag
     * is set.
     */
    private fun performOnSuccess(context: Context, scanItems: List<ScanItem>) {
        AppUtils.performHapticFeedback()
        var message: String
        val msgRes = when (MediaTypes.classifySkipped(skippedPaths)) {
            0 -> ResourceIdsTertiary.importedSummaryType0
            1 -> ResourceIdsTertiary.importedSummaryType1
            2 -> ResourceIdsTertiary.importedSummaryType2
            else -> ResourceIdsTertiary.importedSummaryOther
        }
        message = context.getString(msgRes, importedCount)

        if (!cancelled && importedCount != scanItems.size) {
            message = "$message ${
                context.getString(
                    ResourceIdsTertiary.importFailedCount,
                    scanItems.size - importedCount
                )
            }"
            if (hasStorageError) {
                message = "$message ${context.getString(ResourceIdsTertiary.storageFull)}"
            }
        }
        // A cancelled batch that imported something ends as CANCELLED rather than COMPLETED.
        statusLiveData.value =
            if (cancelled) TransferStatus.CANCELLED
            else TransferStatus.COMPLETED
        messageLiveData.value = message
    }

    fun cancel() {
        // Checked between batch items and after each buffer write, so the copy in progress stops
        // at its next write.
        cancelled = true
    }

    /**
     * Runs a single import on the calling thread, with no progress, cancellation check or
     * queueing. All exceptions are logged and swallowed, and the source stays in place when
     * anything throws.
     */
    companion object FileImporter {
        fun importFile(context: Context, path: String, folderName: String) {
            try{
                // Holds the extension of the path, which names the lock file.
                val baseName = FilenameUtils.getExtension(path)
                val newName = StorageUtils.buildLockFileName(baseName)

                val sourceFile = File(path)
                // A missing or empty source throws at once, before any lock file or output is
                // created.
                if (!StorageUtils.fileExistsNonEmpty(path)) {
                    throw Exception("File not found")
                }
                val outFile = File(StorageUtils.getImportantDirPath(), newName)
                StorageUtils.createLockFile(outFile.path)
                val size = sourceFile.length()
                val mediaType = MediaTypes.detectType(sourceFile.name, null)
                val normalizedMediaType = StorageUtils.normalizeMediaType(mediaType)
                val output = Crypto.createEncryptedOutput(context, outFile, true)
                // copyFile writes the whole source through the encrypting stream, and closeQuietly
                // then closes it without throwing.
                FileUtils.copyFile(sourceFile, output)
                IOUtils.closeQuietly(output)
                // runInTransaction blocks until the folder lookup or creation and the row insert
                // are committed together.
                FileDatabase.database.runInTransaction {
                    val importFolder = (if (normalizedMediaType == 2)
                        FileDatabase.fileDao.getFolderByType(2)
                    else
                        FileDatabase.fileDao.getOrCreateFolder(folderName, normalizedMediaType, true)).id
                    FileDatabase.fileDao.insertFile(
                        FileInfo(
                            importFolder,
                            sourceFile.name,
                            newName,
                            outFile.path,
                            mediaType,
                            null,
                            size
                        )
                    )
                }
                // The source is deleted only after the encrypted copy and its database row have
                // been written without throwing.
                FileUtils.deleteQuietly(sourceFile)
            }catch (ex:Exception){
                Timber.d(ex,"cannot import file : ")
            }

        }
    }

}
