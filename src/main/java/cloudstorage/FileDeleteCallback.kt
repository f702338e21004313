/*
 * Handles the result of one batched Drive delete request for a sync record. On success the record
 * is removed from the backup table. On failure it is removed only when Drive answers 404, because
 * the file no longer exists there. In both cases the optional callback receives the record and
 * whether the delete succeeded.
 */
package cloudstorage

import app.file.db.SyncRecord as FileItem
import com.google.api.client.googleapis.json.GoogleJsonError
import piano.vault.hide.photos.videos.privacy.locker.safeDatabase.FileDatabase
import com.google.api.client.googleapis.batch.json.JsonBatchCallback
import com.google.api.client.http.HttpHeaders
import logging.AppLogger

class FileDeleteCallback(val fileItem: FileItem?, val callback: DeleteCallback?) : JsonBatchCallback<Void>() {

    override fun onFailure(e: GoogleJsonError, responseHeaders: HttpHeaders) {
        AppLogger.info(
            "Sync failed for deleting id->%s, reason : %s, code : %s", fileItem?.id, e.message, e.code
        )
        if (e.code == 404) {
            AppLogger.info("Removing sync item from table due to file not found...")
            FileDatabase.backupDao.removeRecord(fileItem!!)
        }
        callback?.onResult(fileItem, false)
    }

    override fun onSuccess(v: Void?, responseHeaders: HttpHeaders?) {
        FileDatabase.backupDao.removeRecord(fileItem!!)
        AppLogger.info("Sync successfully deleted id->%s", fileItem?.id)
        callback?.onResult(fileItem, true)
    }
}
