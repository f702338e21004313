/*
 * Runs as a WorkManager coroutine worker that purges expired recycle-bin files, merges the SQLite
 * write-ahead log into the main database file, and then writes an encrypted zip backup. The zip
 * holds a JSON "config" entry and a raw copy of the database. enqueueBackup schedules a single
 * run. getForegroundInfo supplies the notification used when that run is promoted to the
 * foreground. Inside doWork the steps must stay in order: purge first, then checkpoint so the
 * copied file holds every committed change, then archive.
 */
package piano.vault.hide.photos.videos.privacy.locker.service

import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.room.withTransaction
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker.Result
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import utils.AppUtils
import app.cloud.drive.ErrorReporter
import app.cloud.drive.StorageUtils
import app.res.DrawableRes
import app.res.ResourceIdsTertiary
import app.vault.ui.PermissionHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import org.apache.commons.io.FileUtils
import org.apache.commons.io.IOUtils
import org.json.JSONObject
import piano.vault.hide.photos.videos.privacy.locker.cloudSync.service.SyncServiceWorker
import piano.vault.hide.photos.videos.privacy.locker.cryptUtil.Crypto
import piano.vault.hide.photos.videos.privacy.locker.safeDatabase.FileDatabase
import piano.vault.hide.photos.videos.privacy.locker.setting.other.PreferenceStore
import logging.AppLogger
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class LocalBackupAndSyncService(appContext :Context,  workerParams : WorkerParameters) : CoroutineWorker(appContext, workerParams) {

    companion object
    {
        @JvmStatic
        fun enqueueBackup(context: Context)
        {
            // If the app has no expedited quota left, the request runs as ordinary work instead of
            // being rejected.
            val work =   OneTimeWorkRequestBuilder<LocalBackupAndSyncService>()
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .build()
            // No unique-work name is used, so each call queues a separate, independent backup run.
            WorkManager.getInstance(context).enqueue(work)
        }
    }

    /**
     * The whole body runs on the IO dispatcher because every step is blocking file or database
     * I/O.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {

        try {
            val context = applicationContext

            //check for pending due of delete files
            FileDatabase.database.withTransaction {
                // Wrapping the purge in a Room transaction commits the trash moves for all expired
                // files together.
                startDeletion()
            }

            // merge and write data to db
            FileDatabase.albumDao.rawQuery(SimpleSQLiteQuery("pragma wal_checkpoint(full)"))

            // Backing up into zip file
            val conf = org.json.JSONObject()
                .put("password", PreferenceStore.getString("password"))
                .put("regEmail",PreferenceStore.getString("regEmail"))
                .put("question", PreferenceStore.getString("question"))
                .put("securityAnswer", PreferenceStore.getString("securityAnswer"))
                .put("fileCount",FileDatabase.albumDao.getFileCount())

            // Removes the earlier backup first, so the encrypted file is always written from an
            // empty path.
            StorageUtils.deleteRecursively(StorageUtils.getBackupLockedPath())

            StorageUtils.createBaseDirectories()
            val backupFile = File(StorageUtils.getBackupLockedPath())


            val parent = backupFile.path
            // A failure here is only reported and the backup still goes ahead.
            if (!StorageUtils.ensureParentDirForPath(parent))
                ErrorReporter.report(Exception("Parent Could not created!"))

            // If the encrypted stream cannot be opened, the file is created explicitly and the
            // call is tried once more. A second failure propagates to the outer catch, which
            // returns failure.
            val backupStream = try {
                Crypto.createEncryptedOutput(context, backupFile, false)
            } catch (e: Exception) {

                AppLogger.d(e, "Backup failed retrying...")

                val created = backupFile.createNewFile()

                AppLogger.d(e, "New file created : %s", created)
                Crypto.createEncryptedOutput(context, backupFile, false)
            }

            // creating a new zip archive[like tar,arc...]
            val zipStream = ZipOutputStream(backupStream)

            try {
                // save em
                zipStream.putNextEntry(ZipEntry("config"))
                // The config entry contains four stored preference strings plus the current file
                // count from albumDao.
                IOUtils.write(conf.toString().toByteArray(), zipStream)

                // backing up db
                val db = context.getDatabasePath("files_db")

                // The db entry copies the bytes of files_db, which by now include the checkpointed
                // WAL pages.
                zipStream.putNextEntry(ZipEntry("db"))
                FileUtils.copyFile(db, zipStream)
            }
            finally {
                // Closing writes the zip's central directory and closes the underlying encrypted
                // stream.
                closeZip(zipStream)
            }

            AppLogger.log("Database backup success")

            Result.success()
        }
        catch (t: Throwable) {
            AppLogger.d(t, "Database backup error : ")
            val permission = PermissionHelper.hasPermissions(PermissionHelper.storagePermission)

            // only report if storage permission is granted and the error is not a lack of space
            if (!AppUtils.isNoSpaceError(t) && permission)
                // An error is reported only when storage permission is granted and the failure is
                // not a lack of space. In every other case it is only logged.
                ErrorReporter.report(t)

            Result.failure()
        }

    }

    /**
     * If building the notification throws, CoroutineWorker's default getForegroundInfo is used
     * instead.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo = try {

            val context = applicationContext

            val notificationManager = NotificationManagerCompat.from(context)

            AppUtils.createNotificationChannel(notificationManager)
            // Minimum priority and blank content text keep the foreground notification as
            // unobtrusive as possible.
            val notification = NotificationCompat.Builder(context, "658698")
                .setPriority(NotificationCompat.PRIORITY_MIN)
                .setSmallIcon(DrawableRes.ic_notification)
                .setContentTitle(context.getString(ResourceIdsTertiary.backup_notification_title))
                .setContentText("   ")
                .build()

            val foreInfo = ForegroundInfo(985362, notification)
            foreInfo

    } catch (e: Exception) {
        super.getForegroundInfo()
    }


    /**
     * Files whose expiry time is before now are each moved to trash in the database and deleted
     * from disk. A sync is scheduled afterwards. When nothing has expired, no change is made and
     * no sync is scheduled.
     */
    private suspend fun LocalBackupAndSyncService.startDeletion() {
        val currentTime = System.currentTimeMillis()

        val originalSize = FileDatabase.fileDao.getExpiredFiles(currentTime)

        if (originalSize.isNotEmpty()) {
            originalSize.forEach {
                FileDatabase.fileDao.moveFileToTrash(it)
                StorageUtils.deleteRecursively(it.filePath)
            }
           SyncServiceWorker.scheduleSync(true,true )
            AppLogger.log("Deleted %s file from recycle bin due to timeout", originalSize.size)
        }
    }


    /**
     * NonCancellable lets the close finish even when the worker is being cancelled.
     */
    private suspend fun closeZip(zipStream: ZipOutputStream) = withContext(NonCancellable){
        IOUtils.closeQuietly(zipStream)
    }
}
