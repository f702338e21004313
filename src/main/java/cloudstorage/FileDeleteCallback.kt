package cloudstorage

import app.file.db.SyncRecord as FileItem
import com.google.api.client.googleapis.json.GoogleJsonError
import piano.vault.hide.photos.videos.privacy.locker.safeDatabase.FileDatabase
import yg.n_2

class FileDeleteCallback(val fileItem: FileItem?, val callback: DeleteCallback?) : og.a_2<Void>() {

    override fun c(e: GoogleJsonError, responseHeaders: n_2) {
        pv.a_2.a.b(
            "Sync failed for deleting id->%s, reason : %s, code : %s", fileItem?.id, e.message, e.code
        )
        // A 404 means the remote file is gone, so the local row is dropped too, yet false is still
        // reported.
        if (e.code == 404) {
            pv.a_2.a.b("Removing sync item from table due to file not found...")
            FileDatabase.backupDao.removeRecord(fileItem!!)
        }
        callback?.onResult(fileItem, false)
    }

    override fun b(v: Void?, responseHeaders: n_2?) {
        // The local row is deleted before the callback runs; a null fileItem throws here.
        FileDatabase.backupDao.removeRecord(fileItem!!)
        pv.a_2.a.b("Sync successfully deleted id->%s", fileItem?.id)
        callback?.onResult(fileItem, true)
    }
}
