package app.vault.ui

import piano.vault.hide.photos.videos.privacy.locker.setting.other.PreferenceStore

/**
 * How many of the app's files are in the cloud, against the free quota of 40 files.
 */
class StorageInfo(val usedCount: Int) {

    /** The free quota is used up. */
    val isWarning: Boolean
        get() = usedCount >= FREE_FILES

    /** Uploads stop: the free quota is used up and no quota time is active. */
    fun hasQuota(): Boolean = isWarning && !PreferenceStore.hasActiveQuota()

    companion object {
        const val FREE_FILES = 40
    }
}
