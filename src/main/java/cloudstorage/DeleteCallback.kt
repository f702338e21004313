package cloudstorage

import app.file.db.SyncRecord

/**
 * Told the outcome of one queued cloud delete.
 */
fun interface DeleteCallback {
    fun onResult(fileItem: SyncRecord?, isDeleted: Boolean)
}
