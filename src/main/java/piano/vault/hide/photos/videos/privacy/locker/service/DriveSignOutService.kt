/*
 * Signs the device out of the default Google account as a one-off WorkManager job. enqueueLogout
 * queues it under a unique name with the email as input, and doWork blocks on the sign-out task
 * and maps any exception to a failed result. getForegroundInfo supplies the notification
 * WorkManager shows when the work runs expedited.
 */
package piano.vault.hide.photos.videos.privacy.locker.service

import android.content.Context
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker.Result
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.tasks.Tasks
import logging.AppLogger
import app.cloud.drive.ErrorReporter
import app.res.DrawableRes
import app.res.ResourceIdsTertiary

class DriveSignOutService(
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        return try {
            // The email is used only in the log line, since sign-out applies to the client built
            // from DEFAULT_SIGN_IN rather than to a given address.
            val email = inputData.getString("cloudEmail")
            val b = GoogleSignIn.getClient(applicationContext, GoogleSignInOptions.DEFAULT_SIGN_IN)
            Tasks.await(b.signOut())
            // signOut returns a `Task` with no result so we just wait until
            // it is completed, throwing if it fails.
            AppLogger.debug("SignOut success for email -> %s", email)
            Result.success()
        } catch (e: Exception) {
            AppLogger.error(e, "SignOut failed")
            // Failure is final, because no retry result is ever returned.
            Result.failure()
        }
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        return try {
            val notificationManager = NotificationManagerCompat.from(applicationContext)
            // The channel is built on each call, and creating the same channel id again on later
            // calls is allowed.
            val channel = NotificationChannelCompat.Builder(
                "458967",
                NotificationManagerCompat.IMPORTANCE_LOW
            )
                .setName("Setting Sync")
                .build()
            notificationManager.createNotificationChannel(channel)

            val notification = NotificationCompat.Builder(applicationContext, "458967")
                .setSmallIcon(DrawableRes.notificationIcon)
                .setContentTitle(applicationContext.getString(ResourceIdsTertiary.syncNotificationText))
                .setContentText(applicationContext.getString(ResourceIdsTertiary.syncNotificationText))
                .setOngoing(true)
                .build()
            ForegroundInfo(876543, notification)
        } catch (e: Exception) {
            ErrorReporter.report(e)
            // If building the channel or notification throws, the error is reported and the base
            // class's foreground info is returned instead.
            super.getForegroundInfo()
        }
    }

    companion object {
        fun enqueueLogout(context: Context, email: String?) {
            val inputData = workDataOf("cloudEmail" to email)
            // With RUN_AS_NON_EXPEDITED_WORK_REQUEST the job still runs, as normal work, when the
            // app's expedited quota is used up.
            val logoutRequest = OneTimeWorkRequestBuilder<DriveSignOutService>()
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .setInputData(inputData)
                .build()
            // KEEP leaves an already queued or running "driveLogout" job in place and drops the
            // new request, including its email.
            WorkManager.getInstance(context)
                .enqueueUniqueWork("driveLogout", ExistingWorkPolicy.KEEP, logoutRequest)
        }
    }
}
