/*
 * Fetches Google Drive storage figures in the background and publishes them as this LiveData's
 * value. startFetch reads the saved cloud email, builds a Drive service, sums the sizes of the
 * cached files and asks Drive for its storage quota on the IO dispatcher, then sets the result on
 * the main thread; a failure is only logged. refreshIfEmpty fetches only while no value exists
 * yet.
 */
package cloudstorage

import androidx.lifecycle.LiveData
import app.cloud.drive.CloudSyncManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger
import piano.vault.hide.photos.videos.privacy.locker.setting.other.PreferenceStore

object CloudStorageLoader : LiveData<CloudStorageInfo>() {
    private var fetchJob: Job? = null

    fun refreshIfEmpty() {
        if (value == null) {
            startFetch()
        }
    }

    fun startFetch() {
        // Each call starts a new coroutine and overwrites fetchJob without cancelling an earlier
        // one, so the fetch that finishes last sets the value.
        fetchJob = CoroutineScope(Dispatchers.Main).launch {
            runCatching {
                withContext(Dispatchers.IO) {
                    val email = PreferenceStore.getString("cloudEmail")
                        ?: error("Invalid email")
                    val drive = CloudSyncManager.getDriveService(email)
                    val cachedFiles = CloudSyncManager.getCachedFiles(drive)
                    var usedSpace = 0L
                    for (file in cachedFiles) {
                        // Files without a size count as zero.
                        usedSpace += file.getSize() ?: 0L
                    }
                    val about = drive.about().get()
                        .setFields("storageQuota")
                        .execute()
                    // A missing limit or usage throws here, so onFailure logs it and the old value
                    // stays.
                    checkNotNull(about.storageQuota.limit) { "Limit cannot be null" }
                    checkNotNull(about.storageQuota.usage) { "Usage cannot be null" }
                    AppLogger.info("Cloud storage information : %s", about.storageQuota)
                    CloudStorageInfo(usedSpace, about)
                }
            }.onSuccess { info ->
                setValue(info)
            }.onFailure { e ->
                AppLogger.error(e, "Cloud storage information update error")
            }
        }
    }

    fun update(cloudStorageInfo: CloudStorageInfo) {
        // setValue must run on the main thread, unlike CloudInfoLiveData.setInfo, which posts.
        setValue(cloudStorageInfo)
    }
}
