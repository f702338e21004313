package app.dialogs

import app.file.db.FileInfo
import piano.vault.hide.photos.videos.privacy.locker.cloudSync.service.SyncServiceWorker
import piano.vault.hide.photos.videos.privacy.locker.safeDatabase.FileDatabase

/**
 * Answer of the "remove from cloud" question for a file that is already uploaded: Remove turns
 * the file's sync off and queues a sync, which takes its copy out of the cloud, then runs
 * [onEnabled]; Keep in cloud changes nothing.
 */
class SyncDisableCallback(
    private val file: FileInfo,
    private val onEnabled: (() -> Unit)?
) : (Boolean) -> Unit {
    override fun invoke(remove: Boolean) {
        if (!remove) return
        FileDatabase.fileDao.markFileDeleted(file.id, false)
        SyncServiceWorker.scheduleSync(false, true)
        onEnabled?.invoke()
    }
}
