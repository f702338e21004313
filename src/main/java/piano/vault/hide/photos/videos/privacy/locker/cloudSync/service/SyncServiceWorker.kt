/*
 * Runs the cloud backup sync as a WorkManager job. The companion enqueues one unique work named
 * cloudSync under network constraints and exposes its state and a summary of pending operations as
 * LiveData. Each doWork pass lists the Drive files once into a mutable list. Every later step
 * reads and edits that list in place: queued deletes first, then content updates, downloads and,
 * while under quota, uploads. Pending operations are backupDao rows tagged with the MOP_ codes.
 * The shared syncRunning flag lets a request made during a pass turn that pass's result into a
 * retry.
 */
package piano.vault.hide.photos.videos.privacy.locker.cloudSync.service

import android.content.Context
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ForegroundInfo
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.cloud.auth.CloudAuthException
import app.cloud.drive.CloudSyncManager
import app.cloud.drive.MediaTypes
import app.cloud.drive.StorageUtils
import app.cloud.drive.StringUtils
import app.file.db.FileInfo
import app.file.db.Folder
import app.file.db.SyncRecord
import io.Closeables
import logging.AppLogger
import app.res.DrawableRes
import app.res.ResourceIdsTertiary
import app.sync.SummaryItem
import app.vault.ui.StorageInfo
import cloudstorage.BackupDao
import cloudstorage.CloudInfoLiveData
import cloudstorage.CloudStorageLoader
import com.google.api.client.http.FileContent
import com.google.api.services.drive.Drive
import com.google.api.services.drive.model.File
import com.google.common.base.Joiner
import com.google.common.collect.ArrayListMultimap
import com.google.common.collect.Lists
import java.io.FileOutputStream
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runInterruptible
import org.json.JSONObject
import piano.vault.hide.photos.videos.privacy.locker.cryptUtil.Crypto
import piano.vault.hide.photos.videos.privacy.locker.safeDatabase.FileDao
import piano.vault.hide.photos.videos.privacy.locker.safeDatabase.FileDatabase
import piano.vault.hide.photos.videos.privacy.locker.setting.other.MyApplication
import piano.vault.hide.photos.videos.privacy.locker.setting.other.PreferenceStore

/**
 * getForegroundInfo supplies the ongoing notification, with a cancel action, that WorkManager
 * shows when it runs this work in the foreground.
 */
class SyncServiceWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    companion object {
        /**
         * Operation codes stored as the type of each SyncRecord; mapToState groups its summary by
         * the same codes.
         */
        private const val MOP_DELETE = 1
        private const val MOP_DOWNLOAD = 2
        private const val MOP_UPLOAD = 3
        private const val MOP_UPDATE = 4
        /**
         * Appears only in quota log messages; the quota decision itself comes from
         * StorageInfo.hasQuota.
         */
        private const val MAX_FREE_ITEMS = 40
        /**
         * Caps how many upload and restore names the summary lists.
         */
        private const val RENDER_COUNT = 50

        /**
         * Any value posted here forces observeState's output to CANCELLED, whatever WorkManager
         * reports.
         */
        val syncState = MutableLiveData<Boolean>()

        // Set when a sync is requested, so that a worker already running syncs once more
        private val syncRunning = AtomicBoolean(false)

        @JvmStatic
        fun observeSyncState(context: Context) = observeState(context)

        /**
         * A running pass sees isStopped and aborts at its next throwIfStopped check.
         */
        fun cancelSync() {
            WorkManager.getInstance(MyApplication.instance)
                .cancelUniqueWork("cloudSync")
        }

        /**
         * There are three outcomes. If the drive is disconnected or sync is paused, the work is
         * only cancelled. If the call is interrupted while connected and active, the work is
         * cancelled and then enqueued again without the rerun flag. Otherwise it is enqueued, and
         * the flag is set when startNow is true.
         */
        fun scheduleSync(isInterrupted: Boolean, startNow: Boolean) {
            var shouldSync = startNow
            val driveEmail: String? = PreferenceStore.getString("cloudEmail")
            val isSyncOff: Boolean = PreferenceStore.getBoolean("cloudPause")
            var isDriveConnected: Boolean = PreferenceStore.getBoolean("isDriveConnected")
            // A connection counts only with a non-empty stored email, because the worker reads the
            // account from its input data.
            isDriveConnected = isDriveConnected && StringUtils.isNotEmpty(driveEmail)

            if (isInterrupted || !isDriveConnected || isSyncOff) {
                syncRunning.set(false)
                cancelSync()
                shouldSync = false
            }
            if (isDriveConnected && !isSyncOff) {
                // With isWifiOnly set, the work waits for an unmetered network; otherwise any
                // connection will do.
                val networkType: NetworkType = if (PreferenceStore.getBoolean("isWifiOnly"))
                    NetworkType.UNMETERED
                else NetworkType.CONNECTED
                val constraints = Constraints.Builder().setRequiredNetworkType(networkType)
                val driveData = Data.Builder().putString("cloudEmail", driveEmail).build()
                // When the expedited quota is used up, the request runs as ordinary work instead
                // of being rejected.
                val work = OneTimeWorkRequest.Builder(SyncServiceWorker::class.java)
                    .setInputData(driveData)
                    .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                    .addTag("cloudSync")
                    .setConstraints(constraints.build())
                // With KEEP, a new request is ignored while one is queued or running. This flag is
                // the only way to make a running pass repeat: doWork clears it at start and
                // returns retry if it is set again by the end.
                if (shouldSync) syncRunning.set(true)
                WorkManager.getInstance(MyApplication.instance).enqueueUniqueWork(
                    "cloudSync",
                    ExistingWorkPolicy.KEEP, work.build()
                )
            }
        }

        /**
         * Maps the unique work's state: paused gives CANCELLED, and a null or empty info list
         * gives BLOCKED. Otherwise the state of the first WorkInfo is used.
         */
        private fun observeState(context: Context?): LiveData<WorkInfo.State> {
            val infosLiveData: LiveData<List<WorkInfo>> =
                WorkManager.getInstance(context!!).getWorkInfosForUniqueWorkLiveData("cloudSync")
            val stateLiveData = infosLiveData.map { workInfos ->
                if (PreferenceStore.getBoolean("cloudPause")) WorkInfo.State.CANCELLED
                else if (workInfos == null) WorkInfo.State.BLOCKED
                else workInfos.firstOrNull()?.state ?: WorkInfo.State.BLOCKED
            }
            // Both sources write the same value, so whichever emitted last decides what observers
            // see.
            return MediatorLiveData<WorkInfo.State>().apply {
                addSource(stateLiveData) {
                    value = it
                }
                addSource(syncState) {
                    value = WorkInfo.State.CANCELLED
                }
            }
        }

        /** The number of queued cloud operations in [liveData] (a list of sync records). */
        fun mapStatus(liveData: LiveData<*>): LiveData<Int> = liveData.map { (it as? Collection<*>)?.size ?: 0 }

        /**
         * Builds an HTML summary in the order upload, restore, update, delete. Each name is the
         * displayName, or the fileName when displayName is null.
         */
        fun mapToState(liveData: LiveData<List<SummaryItem>>): LiveData<String> {
            return liveData.map { summary ->
                val typeFileMap = ArrayListMultimap.create<Int, String>()
                for (summaryItem in summary) {
                    val displayName = summaryItem.displayName ?: summaryItem.fileName
                    typeFileMap.put(summaryItem.type, displayName)
                }
                val hasDelete = typeFileMap.containsKey(MOP_DELETE)
                val hasUpload = typeFileMap.containsKey(MOP_UPLOAD)
                val hasDownload = typeFileMap.containsKey(MOP_DOWNLOAD)
                val hasUpdate = typeFileMap.containsKey(MOP_UPDATE)
                val builder = StringBuilder()
                if (hasUpload) {
                    val fileNames = typeFileMap.get(MOP_UPLOAD)
                    // With 30 names all 30 are shown; with 120 names only the first 50 are shown.
                    val toRender = fileNames.subList(0, RENDER_COUNT.coerceAtMost(fileNames.size))
                    builder.append("<b><font color=\"#1BBD60\">Upload : </font></b>").append("<br>")
                        .append(Joiner.on("<br>").join(toRender))
                    val diff = fileNames.size - RENDER_COUNT
                    // For 120 names, diff is 70, which exceeds 50, so "and 70 more..." is
                    // appended. For 80 names, diff is 30 and nothing is appended.
                    if (diff > RENDER_COUNT) builder.append(String.format("<br>and %s more...", diff))
                    builder.append("<br><br>")
                }
                if (hasDownload) {
                    val fileNames = typeFileMap.get(MOP_DOWNLOAD)
                    val toRender = fileNames.subList(0, RENDER_COUNT.coerceAtMost(fileNames.size))
                    builder.append("<b><font color=\"#0E6B9E\">Restore : </font></b>").append("<br>")
                        .append(Joiner.on("<br>").join(toRender))
                    val diff = fileNames.size - RENDER_COUNT
                    if (diff > RENDER_COUNT) builder.append(String.format("<br>and %s more...", diff))
                    builder.append("<br><br>")
                }
                if (hasUpdate) {
                    val fileNames = typeFileMap.get(MOP_UPDATE)
                    // Update names are listed without the RENDER_COUNT cap.
                    builder.append("<b><font color=\"#0E6B9E\">Update : </font></b>").append("<br>")
                        .append(Joiner.on("<br>").join(fileNames))
                    builder.append("<br><br>")
                }
                if (hasDelete) {
                    val fileNames = typeFileMap.get(MOP_DELETE)
                    builder.append("<b><font color=\"#DF295E\">Delete : </font></b>")
                    // Deletes are shown only as a count, not by name.
                    builder.append("<br>").append(fileNames.size).append(" files to be delete")
                }
                builder.toString()
            }
        }

        /**
         * Handles the first MOP_DOWNLOAD record and then calls itself for the next one, until
         * getFirstRecord returns null.
         */
        private fun downloadRecursive(backupDao: BackupDao, fileDao: FileDao, cloudFileList: MutableList<File>, worker: SyncServiceWorker
            , drive: Drive, myPasswordHash: ByteArray) {
            val sRec = backupDao.getFirstRecord(MOP_DOWNLOAD) ?: return
            // A record without a file id ends the whole download loop, not just this record.
            val fileId: Long = sRec.fileId ?: return
            val file: FileInfo? = fileDao.getFileById(fileId)
            val cloud: File? = CloudSyncManager.findCloudFileById(sRec.driveId, cloudFileList)
            // Records whose local row or cloud file no longer exists are dropped without
            // downloading.
            if (file == null || cloud == null) {
                backupDao.removeRecord(sRec)
            } else {
                // A lock file left by an earlier pass marks an unfinished download, so the file is
                // fetched again even if a non-empty local copy exists.
                var inProgress: Boolean = StorageUtils.lockFileExists(file.encryptName)
                val isAvail: Boolean = StorageUtils.fileExistsNonEmpty(file.filePath)
                if (inProgress || !isAvail) {
                    if (!inProgress) StorageUtils.createLockFile(file.encryptName)
                    AppLogger.info("Downloading file(Name,DriveId)->(%s,%s)", file.originalName, cloud.id)
                    // Removes any partial content before the fresh copy is written.
                    StorageUtils.deleteRecursively(file.filePath)
                    val tempFile = java.io.File(file.filePath)
                    // If the work stops here, the lock file just created stays in place and the
                    // next pass downloads the file again.
                    worker.throwIfStopped()
                    val outputStream = FileOutputStream(tempFile)
                    drive.files().get(cloud.id).executeMediaAndDownloadTo(outputStream)
                    // Write the password header at byte offset 246 of the downloaded file
                    outputStream.channel.position(246)
                    Crypto.writePasswordHeader(outputStream, myPasswordHash)
                    Closeables.closeQuietly(outputStream)
                    // The lock is removed only after the header is written, so any exception
                    // thrown earlier leaves it behind to force a re-download.
                    StorageUtils.deleteLockFile(file.encryptName)
                }
                // Runs both for files just downloaded and for files already present locally.
                backupDao.updateRecordType(file.id, MOP_DOWNLOAD)
            }
            downloadRecursive(backupDao, fileDao, cloudFileList, worker, drive, myPasswordHash)
        }
    }

    /**
     * The pass runs inside runInterruptible on the IO dispatcher, so cancelling the work
     * interrupts blocking network calls. Every exception ends up in the catch block below.
     */
    override suspend fun doWork(): Result = try {
        runInterruptible(Dispatchers.IO) {
            // Cleared first so that only requests arriving during this pass trigger a rerun.
            syncRunning.set(false)
            AppLogger.info("Syncing....")
            val context = applicationContext
            val driveEmail = inputData.getString("cloudEmail") ?: throw IllegalStateException("Invalid email")
            // The hash comes from Crypto and is passed down to every download, which writes it
            // into the file header.
            val myPasswordHash = Crypto.getString(context, 1).toByteArray()
            throwIfStopped()
            // Despite its name, this holds the Drive service used for every later request.
            val allCloudFiles = CloudSyncManager.getDriveService(driveEmail)
            val cloudFileList = CloudSyncManager.listCloudFiles(allCloudFiles)
            AppLogger.info("Found files in cloud -> %s", cloudFileList.size)
            CloudInfoLiveData.setInfo(StorageInfo(cloudFileList.size))
            throwIfStopped()
            // Deletes run first, so updates, downloads and the quota count all work from a list
            // that no longer holds removed files.
            deleteRemoteFiles(allCloudFiles, cloudFileList)
            throwIfStopped()
            updateFiles(allCloudFiles, cloudFileList)
            throwIfStopped()
            downloadFiles(allCloudFiles, cloudFileList, myPasswordHash)
            throwIfStopped()
            val cloudInfo = StorageInfo(cloudFileList.size)
            CloudInfoLiveData.setInfo(cloudInfo)
            // A true result means the limit is reached, and uploads are skipped for this pass.
            val isQuotaReached = cloudInfo.hasQuota()
            if (!isQuotaReached) uploadFiles(allCloudFiles, cloudFileList)
            else AppLogger.info("Quota limit reached : (uploaded,limit)->(%s,%s)", cloudFileList.size, MAX_FREE_ITEMS)
            AppLogger.info("Syncing success....")
            // When the pass was stopped, the lock directory is kept so that interrupted downloads
            // are redone next time.
            if (!isStopped) StorageUtils.clearLockDir()
            // A sync requested while this one was running makes the work run again
            if (syncRunning.getAndSet(false)) Result.retry() else Result.success()
        }
    } catch (e: Exception) {
        AppLogger.error(e, "Syncing cancelled....")
        // An auth failure disconnects the account, so later scheduleSync calls only cancel the
        // work until the user reconnects.
        if (e is CloudAuthException) {
            PreferenceStore.putBoolean("isDriveConnected", false)
            PreferenceStore.putString("cloudEmail", null)
            CloudSyncManager.resetDriveService()
        }
        syncRunning.set(false)
        // A stopped pass fails outright; any other error is retried with WorkManager backoff.
        if (isStopped) Result.failure() else Result.retry()
    }

    /**
     * Creating a channel that already exists has no effect, so rebuilding it on every call is
     * harmless. The cancel action cancels this work by its id.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        val nc = applicationContext
        val cm = NotificationManagerCompat.from(nc)
        val mChannel =
            NotificationChannelCompat.Builder("324135", NotificationManagerCompat.IMPORTANCE_LOW)
                .setName("Cloud Sync").build()
        cm.createNotificationChannel(mChannel)
        val intent = WorkManager.getInstance(nc).createCancelPendingIntent(this.id)
        val cancelAction = NotificationCompat.Action.Builder(
            0, nc.getString(ResourceIdsTertiary.cancel_sync), intent
        ).build()
        val notification = NotificationCompat.Builder(nc, "324135")
            .setContentTitle(nc.getString(ResourceIdsTertiary.cloud_sync_title))
            .setTicker(nc.getString(ResourceIdsTertiary.cloud_sync_title))
            .setSmallIcon(DrawableRes.ic_sync_notification)
            .addAction(cancelAction).setOngoing(true).build()
        return ForegroundInfo(64587635, notification)
    }

    /**
     * Uploads one pending file per call and recurses until nextFile returns null or the quota is
     * reached. Files go to the Drive appDataFolder under their encrypted name. The description
     * JSON is what downloadFiles later reads back to rebuild the folder and file rows.
     */
    fun uploadFiles(drive: Drive, cloudFiles: MutableList<File>) {
        AppLogger.info("Entering upload operation...")
        throwIfStopped()
        val backupDao: BackupDao = FileDatabase.backupDao
        val fileDao: FileDao = FileDatabase.fileDao
        // When nothing is left to upload, the loader is asked to refresh before returning.
        val record = backupDao.nextFile() ?: run {
            CloudStorageLoader.startFetch()
            return
        }
        val file = record
        // A missing or empty local file is marked with markFileDeleted, and the recursion moves on
        // to whatever nextFile returns next.
        if (!StorageUtils.fileExistsNonEmpty(file.filePath)) {
            AppLogger.info("The file %s is not exist. paused sync for the file", file.originalName)
            fileDao.markFileDeleted(file.id, false)
            uploadFiles(drive, cloudFiles)
            return
        }
        // A file without its folder throws, and the whole pass is retried.
        val folder: Folder = fileDao.getFolderById(file.folderId)
            ?: throw IllegalStateException("Found null folder for file->" + file.originalName)
        // The keys must match those read in downloadFiles, where a missing key throws a
        // JSONException.
        val payload = JSONObject().put("parentName", folder.getOrigFolderName())
            .put("parentEncryptName", folder.encryptFolderName)
            .put("fileName", file.originalName).put("fileEncryptName", file.encryptName)
            .put("folderType", folder.folderType)
        val inputFile = java.io.File(file.filePath)
        val fileMetadata = File().setName(file.encryptName).setParents(listOf("appDataFolder"))
            .setDescription(payload.toString())
        val mediaContent = FileContent("*/*", inputFile)
        throwIfStopped()
        AppLogger.info("Uploading file ->%s", file.originalName)
        // Only the fields used later are requested: id for the rename, plus name, size and
        // description for matching and download.
        val uploadedFile = drive.files().create(fileMetadata, mediaContent)
            .setFields("id, name, size, description").execute()
        backupDao.updateRecordType(file.id, MOP_UPLOAD)
        // Naming the local row by the Drive id is what lets downloadFiles recognise this cloud
        // file as already known.
        fileDao.renameFile(file.id, uploadedFile.id)
        AppLogger.info("Uploading success file ->%s, driveId->%s", file.originalName, uploadedFile.id)
        // Adding the new file to the shared list makes the quota check below count it.
        cloudFiles.add(uploadedFile)
        val cloudInfo = StorageInfo(cloudFiles.size)
        CloudInfoLiveData.setInfo(cloudInfo)
        if (cloudInfo.hasQuota()) {
            AppLogger.info("Quota limit reached : (uploaded,limit)->(%s,%s)", cloudFiles.size, MAX_FREE_ITEMS)
            CloudStorageLoader.startFetch()
        } else uploadFiles(drive, cloudFiles)
    }

    private fun deleteRemoteFiles(drive: Drive, cloudFiles: MutableList<File>) {
        AppLogger.info("Entering delete operation...")
        throwIfStopped()
        val backupDao: BackupDao = FileDatabase.backupDao
        val syncRecords = backupDao.getRecords(MOP_DELETE)
        if (syncRecords.isEmpty()) return
        // Records are sent in batches of up to 100. The non-short-circuit or makes every batch run
        // even after one has reported a change.
        val partition = Lists.partition(syncRecords, 100)
        var isModified = false
        for (records in partition) {
            throwIfStopped()
            isModified = isModified or CloudSyncManager.deleteCloudFiles(drive, records, cloudFiles)
        }
        if (isModified) {
            CloudInfoLiveData.setInfo(StorageInfo(cloudFiles.size))
            CloudStorageLoader.startFetch()
        }
    }

    /**
     * Drains the queued downloads first. It then finds cloud files unknown to the local database,
     * inserts file rows and MOP_DOWNLOAD records for them, and calls itself to download them.
     */
    private fun downloadFiles(drive: Drive, cloudFiles: MutableList<File>, myPasswordHash: ByteArray) {
        AppLogger.info("Entering download operation...")
        throwIfStopped()
        val fileDao = FileDatabase.fileDao
        val backupDao = FileDatabase.backupDao
        downloadRecursive(backupDao, fileDao, cloudFiles, this, drive, myPasswordHash)
        throwIfStopped()
        val fileList = ArrayList<File>()
        FileDatabase.database.runInTransaction {
            for (cloudFile in cloudFiles) {
                val isPresent = fileDao.existsByName(cloudFile.id)
                val srExists = backupDao.existsByDriveId(cloudFile.id)
                // A cloud file is unknown when no local row is named by its Drive id and no sync
                // record refers to it.
                if (!isPresent && !srExists) {
                    // A local row still named by the encrypted name is linked to the cloud file by
                    // renaming it to the Drive id, rather than downloaded again.
                    val oldRow = fileDao.findFileByName(cloudFile.name)
                    if (oldRow != null) fileDao.renameFile(oldRow.id, cloudFile.id)
                    else fileList.add(cloudFile)
                }
            }
        }

        if (fileList.size > 0) {
            AppLogger.info("Found %s files can be download", fileList.size)
            val syncRecords = ArrayList<FileInfo>()
            for (cloudFile in fileList) {
                val desc = cloudFile.description
                // Cloud files without a description are skipped, because their folder and names
                // cannot be rebuilt.
                if (!StringUtils.isNullOrEmpty(desc)) {
                    val jsonDesc = JSONObject(desc)
                    val parentName = jsonDesc.getString("parentName")
                    val fileName = jsonDesc.getString("fileName")
                    val encryptName = jsonDesc.getString("fileEncryptName")
                    val parentEncryptName = jsonDesc.getString("parentEncryptName")
                    val folderType = jsonDesc.getInt("folderType")
                    val fileSize = cloudFile.getSize()
                    val type = MediaTypes.detectType(fileName, null)
                    // Type 2 files go into the existing folder of that type; any other type is
                    // found or created by its names.
                    val folder: Folder = if (folderType == 2)
                        FileDatabase.fileDao.getFolderByType(2)
                    else FileDatabase.fileDao.getOrCreateFile(parentName, parentEncryptName, folderType, true)
                    val encryptImportantDir = StorageUtils.getImportantDirPath()
                    val tempFile = java.io.File(encryptImportantDir, encryptName)
                    // The encrypted name comes from remote JSON, so names that resolve outside the
                    // directory, or to the directory itself, are rejected.
                    if (!isInsideDir(java.io.File(encryptImportantDir, ""), tempFile)) {
                        AppLogger.info("Skipping cloud file with invalid name, driveId->%s", cloudFile.id)
                        continue
                    }
                    val fileRow = FileInfo(folder.id, fileName, encryptName,
                        tempFile.path, type, null, fileSize)
                    fileRow.driveId = cloudFile.id
                    syncRecords.add(fileRow)
                }
            }
            throwIfStopped()
            FileDatabase.database.runInTransaction {
                // File ids are paired with rows by index, so insertFiles must return its ids in
                // input order.
                val fileIds = FileDatabase.fileDao.insertFiles(syncRecords)
                val backupRows = ArrayList<SyncRecord>(syncRecords.size)
                for ((index, fileRow) in syncRecords.withIndex()) {
                    backupRows.add(SyncRecord(fileIds[index], fileRow.driveId, MOP_DOWNLOAD))
                }
                FileDatabase.backupDao.insertRecords(backupRows)
                AppLogger.info("%s files added to download list", backupRows.size)
            }
            // On the second call, the new records make existsByDriveId true for these files, so
            // they are not added again and the recursion stops.
            if (syncRecords.isNotEmpty()) downloadFiles(drive, cloudFiles, myPasswordHash)
        }
    }

    /**
     * Compares canonical paths. With dir /a/b, the file /a/b/x is inside, while /a/b/../c resolves
     * to /a/c and is not. The directory itself also returns false.
     */
    private fun isInsideDir(dir: java.io.File, file: java.io.File): Boolean {
        val base = dir.canonicalFile.toPath()
        val target = file.canonicalFile.toPath()
        return target != base && target.startsWith(base)
    }

    /**
     * doWork catches this plain exception and, because isStopped is true, returns failure.
     */
    private fun throwIfStopped() {
        if (isStopped) throw Exception("Thread stopped")
    }

    /**
     * Re-uploads the content for each MOP_UPDATE record and swaps the returned metadata into the
     * shared list. The record is removed even when the file is missing locally or in the cloud. It
     * survives only if the upload throws before removeRecord runs.
     */
    private fun updateFiles(drive: Drive, cloudFileList: MutableList<File>) {
        AppLogger.info("Entering update file operation...")
        val records = FileDatabase.backupDao.getRecords(MOP_UPDATE)
        if (records.isEmpty()) return
        for (syncRecord in records) {
            throwIfStopped()
            val cloudRow: File? = CloudSyncManager.findCloudFileById(syncRecord.driveId, cloudFileList)
            val fileId = syncRecord.fileId
            if (fileId != null && cloudRow != null) {
                val fileDao = FileDatabase.fileDao
                val fileRow = fileDao.getFileById(fileId)
                if (fileRow != null && StorageUtils.fileExistsNonEmpty(fileRow.filePath)) {
                    val inputFile = java.io.File(fileRow.filePath)
                    val mediaContent = FileContent("*/*", inputFile)
                    // Passing null metadata replaces only the file content and keeps the name and
                    // description.
                    val updatedFile: File = drive.files().update(syncRecord.driveId, null, mediaContent).execute()
                    AppLogger.info("File content updated -> %s", fileRow.originalName)
                    val fileIndex: Int = cloudFileList.indexOf(cloudRow)
                    if (fileIndex != -1) {
                        cloudFileList[fileIndex] = updatedFile
                    }
                } else {
                    AppLogger.info("File content not available fileId,driveId->(%s,%s)", syncRecord.fileId, syncRecord.driveId)
                }
            } else {
                AppLogger.info("File not exist in cloud fileId,driveId->(%s,%s)", fileId, syncRecord.driveId)
            }
            FileDatabase.backupDao.removeRecord(syncRecord)
        }
    }
}
