package app.cloud.drive

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.cloud.auth.CloudAuthException
import app.file.db.SyncRecord
import app.torritor.TorritorApp
import cloudstorage.DeleteCallback
import cloudstorage.FileDeleteCallback
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAuthIOException
import com.google.api.client.googleapis.json.GoogleJsonResponseException
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import com.google.api.services.drive.DriveScopes
import com.google.api.services.drive.model.File
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger
import piano.vault.hide.photos.videos.privacy.R
import piano.vault.hide.photos.videos.privacy.locker.cloudSync.activity.StartCloudActivity
import piano.vault.hide.photos.videos.privacy.locker.cloudSync.service.SyncServiceWorker
import piano.vault.hide.photos.videos.privacy.locker.safeDatabase.FileDatabase
import piano.vault.hide.photos.videos.privacy.locker.setting.other.PreferenceStore

/**
 * The Drive client of the signed-in account and the app's files in its appDataFolder.
 */
object CloudSyncManager {
    private const val APP_DATA_FOLDER = "appDataFolder"
    private const val MOP_DOWNLOAD = 2

    private var driveService: Drive? = null
    private var driveEmail: String? = null

    // The list last read from the cloud; the sync adds and removes files on this same list.
    private var cachedFiles: MutableList<File>? = null

    /**
     * One client per account; the root URL is the string drive_root_url.
     */
    @Synchronized
    fun getDriveService(email: String): Drive {
        val current = driveService
        if (current != null && email == driveEmail) return current
        val context = TorritorApp.context
        val credential = GoogleAccountCredential.usingOAuth2(context, listOf(DriveScopes.DRIVE_APPDATA))
        credential.selectedAccountName = email
        val drive = Drive.Builder(NetHttpTransport(), GsonFactory.getDefaultInstance(), credential)
            .setRootUrl(context.getString(R.string.drive_root_url))
            .setApplicationName(context.getString(R.string.app_name))
            .build()
        driveService = drive
        driveEmail = email
        cachedFiles = null
        return drive
    }

    @Synchronized
    fun resetDriveService() {
        driveService = null
        driveEmail = null
        cachedFiles = null
    }

    /**
     * Every file of the appDataFolder, page by page. A refused account ends in CloudAuthException.
     */
    fun listCloudFiles(drive: Drive): MutableList<File> {
        val files: MutableList<File> = Collections.synchronizedList(ArrayList())
        try {
            var pageToken: String? = null
            do {
                val result = drive.files().list()
                    .setSpaces(APP_DATA_FOLDER)
                    .setFields("nextPageToken, files(id, name, size, description)")
                    .setPageSize(1000)
                    .setPageToken(pageToken)
                    .execute()
                files.addAll(result.files.orEmpty())
                pageToken = result.nextPageToken
            } while (pageToken != null)
        } catch (e: GoogleAuthIOException) {
            throw CloudAuthException(e)
        } catch (e: GoogleJsonResponseException) {
            if (e.statusCode == 401) throw CloudAuthException(e)
            throw e
        }
        synchronized(this) { cachedFiles = files }
        return files
    }

    /**
     * The files of the last listing, or a new listing when there is none.
     */
    fun getCachedFiles(drive: Drive): List<File> {
        val files = synchronized(this) { cachedFiles } ?: listCloudFiles(drive)
        return synchronized(files) { ArrayList(files) }
    }

    fun findCloudFileById(driveId: String?, cloudFiles: List<File>): File? {
        if (driveId == null) return null
        return synchronized(cloudFiles) { cloudFiles.firstOrNull { it.id == driveId } }
    }

    /**
     * Deletes the records' drive files in one batch request (at most 100 records). A record
     * without a drive id is dropped. Returns true when a file was deleted.
     */
    fun deleteCloudFiles(drive: Drive, records: List<SyncRecord>, cloudFiles: MutableList<File>): Boolean {
        val batch = drive.batch()
        var isDeleted = false
        val callback = DeleteCallback { fileItem, deleted ->
            if (deleted) {
                isDeleted = true
                synchronized(cloudFiles) { cloudFiles.removeAll { it.id == fileItem?.driveId } }
            }
        }
        for (record in records) {
            val driveId = record.driveId
            if (driveId.isNullOrEmpty()) {
                FileDatabase.backupDao.removeRecord(record)
                continue
            }
            drive.files().delete(driveId).queue(batch, FileDeleteCallback(record, callback))
        }
        if (batch.size() > 0) batch.execute()
        return isDeleted
    }

    /**
     * Returns true when Play services can be used; otherwise the user is told and false returned.
     */
    fun checkPlayServices(activity: Activity): Boolean {
        val code = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity)
        if (code == ConnectionResult.SUCCESS) return true
        Toast.makeText(activity, R.string.google_play_services_error, Toast.LENGTH_SHORT).show()
        return false
    }

    /**
     * Queues a download for every vault file whose content is gone here but kept in the cloud,
     * starts the sync, then runs [onQueued]. Without a connected account the connect screen opens.
     */
    fun restoreLostFiles(context: Context, owner: LifecycleOwner, onQueued: (() -> Unit)?) {
        val email = PreferenceStore.getString("cloudEmail")
        if (!PreferenceStore.getBoolean("isDriveConnected") || email.isNullOrEmpty()) {
            val intent = Intent(context, StartCloudActivity::class.java)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            return
        }
        owner.lifecycleScope.launch {
            val count = withContext(Dispatchers.IO) {
                val backupDao = FileDatabase.backupDao
                val records = ArrayList<SyncRecord>()
                for (file in FileDatabase.fileDao.getAllFiles()) {
                    val driveId = file.driveId ?: continue
                    val local = java.io.File(file.filePath)
                    if (local.isFile && local.length() > 0) continue
                    if (backupDao.existsByDriveId(driveId)) continue
                    records.add(SyncRecord(file.id, driveId, MOP_DOWNLOAD))
                }
                backupDao.insertRecords(records)
                records.size
            }
            AppLogger.info("%s lost files queued for restore", count)
            Toast.makeText(
                context, context.getString(R.string.lost_files_restore_queued, count), Toast.LENGTH_SHORT
            ).show()
            SyncServiceWorker.scheduleSync(false, true)
            onQueued?.invoke()
        }
    }
}
