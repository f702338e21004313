package app.file.db

/**
 * Row of tbl_sync_cloud: a cloud operation queued for a file (syncType 1 delete, 2 download,
 * 3 upload, 4 update of the drive content). fileId is null when the local row is already gone.
 */
class SyncRecord(
    val fileId: Long?,
    val driveId: String?,
    val syncType: Int,
) {
    var id: Long = 0
}
