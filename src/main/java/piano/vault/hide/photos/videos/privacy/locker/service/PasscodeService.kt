/*
 * Rewrites an encrypted password record inside each stored file and inside a locked backup file,
 * as WorkManager background work. The companion's enqueue call schedules the worker under one
 * unique work name, and only while the shared "isPasswordRenamed" preference is false. doWork
 * encrypts the current password once and overwrites bytes at a fixed offset in each file listed by
 * the file database, then handles the backup. It sets the flag to true on success or to false on
 * any throwable, so a later enqueue can run again. writePasswordToFile does each in-place write
 * and logs errors instead of throwing them.
 */
package piano.vault.hide.photos.videos.privacy.locker.service

import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import app.cloud.drive.StorageUtils
import app.cloud.drive.StringUtils
import app.cloud.drive.ErrorReporter
import logging.AppLogger
import piano.vault.hide.photos.videos.privacy.R
import java.io.File
import java.io.RandomAccessFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.count
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import piano.vault.hide.photos.videos.privacy.locker.cryptUtil.Crypto
import piano.vault.hide.photos.videos.privacy.locker.safeDatabase.FileDatabase
import piano.vault.hide.photos.videos.privacy.locker.setting.other.MyApplication
import piano.vault.hide.photos.videos.privacy.locker.setting.other.PreferenceStore
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.ExistingWorkPolicy
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.NotificationChannelCompat

class PasscodeService(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    companion object {
        /**
         * isForce decides what happens when work under the same unique name already exists: APPEND
         * chains this request after it, and KEEP leaves the existing work alone and drops this
         * request.
         */
        fun enqueuePasswordRename(context: Context, previousPassword: String?, isForce: Boolean) {
            // A missing flag reads as true, so scheduling happens only after false has been
            // stored.
            val isPasswordRenamed = PreferenceStore.getBoolean("isPasswordRenamed", true)
            if (isPasswordRenamed) return
            val data = Data.Builder()
            data.put("previousPassword", previousPassword)
            // Asks to run expedited, and runs as ordinary work instead when the app is out of
            // expedited quota.
            val workRequest =
                OneTimeWorkRequestBuilder<PasscodeService>()
                    .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                    .setInputData(data.build())
                    .build()
            val workPolicy = if (isForce) ExistingWorkPolicy.APPEND else ExistingWorkPolicy.KEEP
            WorkManager.getInstance(context)
                .enqueueUniqueWork(
                    "passcodeService",
                    workPolicy,
                    workRequest,
                )
        }
    }

        override suspend fun doWork(): Result =
        withContext(Dispatchers.IO) {
            try {
                val app = MyApplication.instance
                val currentPassword =
                    PreferenceStore.getString("password")?: throw IllegalStateException("Invalid password")
                val key = Crypto.getString(app, 1)
                // Computed once and reused for every file write below.
                val encryptedKeyBytes = Crypto.encryptPassword(currentPassword, key.toByteArray())
                val databaseFiles = FileDatabase.fileDao.getAllFiles()
                if (databaseFiles.isNotEmpty()) {
                    val time = System.currentTimeMillis()

                    // Files go in chunks of 500, with up to 4 chunks written concurrently. One
                    // true is emitted per file even when the file was missing or its write failed,
                    // so count is the number of files tried. For example, 1,234 files form chunks
                    // of 500, 500 and 234, and count is 1,234.
                    val count =
                        databaseFiles.chunked(500).asFlow().flatMapMerge(4) { fileChunk ->
                            flow {
                                fileChunk.forEach { file ->
                                    writePasswordToFile(file.filePath, encryptedKeyBytes)
                                    emit(true)
                                }
                            }
                        }.count()
                    val totalTime = System.currentTimeMillis() - time
                    AppLogger.info(
                        "Password write success (files,time) %s, %s",
                        count,
                        totalTime
                    )
                }
                // This separate try means a backup failure is only logged and does not fail the
                // whole job.
                try {
                    val pvLockedBackup = File(StorageUtils.getPvBackupLockedPath())
                    if (pvLockedBackup.exists()) {
                        val backupPass = Crypto.readPasswordFromFile(app, pvLockedBackup)
                        // A null or empty previous password means the backup is overwritten
                        // whatever it holds.
                        val previousPass = inputData.getString("previousPassword")
                        // Only update the backup when it still holds the previous password
                        if (StringUtils.isNullOrEmpty(previousPass) || backupPass == previousPass) {
                            writePasswordToFile(
                                pvLockedBackup.path,
                                encryptedKeyBytes
                            )
                        }
                    }
                } catch (e: Exception) {
                    AppLogger
                        .error(e, "Writing password to backup file error")
                }

                PreferenceStore.putBoolean("isPasswordRenamed", true)
                Result.success()
            } catch (throwable: Throwable) {
                ErrorReporter.report(throwable)
                // Storing false lets the next enqueue call schedule the work again, and returning
                // failure means WorkManager does not retry this request.
                PreferenceStore.putBoolean("isPasswordRenamed", false)
                AppLogger.error(throwable, "File Rename error")
                Result.failure()
            }
        }

    /**
     * WorkManager asks for this when the expedited request must run as foreground work. The
     * channel is created before the low-importance ongoing notification that uses it.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        val appContext = applicationContext
        val notificationID = 9058475

        val prepareChannel = NotificationManagerCompat.from(appContext)
        val channel =
            NotificationChannelCompat.Builder("456774", NotificationManagerCompat.IMPORTANCE_LOW)
                .setName("Setting Sync")
                .build()
        prepareChannel.createNotificationChannel(channel)

        val notify =
            NotificationCompat.Builder(appContext, "456774")
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(appContext.getString(R.string.updating_settings))
                .setContentText(appContext.getString(R.string.updating_settings))
                .setOngoing(true)
                .build()

        return ForegroundInfo(notificationID, notify)
    }

    fun writePasswordToFile(pFilePath: String, pPassword: ByteArray) {
        try {
            val file = File(pFilePath)
            // A missing file is skipped silently, so the caller's count still includes it.
            if (!file.exists()) return

            // The password bytes are stored at offset 246 of the file
            val raf = RandomAccessFile(file, "rw")
            // If the file is shorter than 246 bytes, skipBytes stops at its end and the write that
            // follows extends the file.
            raf.skipBytes(246)
            // Overwrites pPassword.size bytes in place and leaves the rest of the file untouched.
            raf.write(pPassword)
            raf.close()
        } catch (e: Exception) {
            // Errors are logged and swallowed, so one bad file does not stop the batch.
            AppLogger.error(e, "Write password error")
        }
    }
}
