/*
 * Loads a folder's files for the current mediaType, which is read from saved state and defaults to
 * 10.
 */
package app.files.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import app.file.db.QueryFactory
import piano.vault.hide.photos.videos.privacy.locker.safeDatabase.FileDatabase

class FolderMediaViewModel(handle: SavedStateHandle) : ViewModel() {
    val mediaTypeTrigger = MutableLiveData(Unit)
    private val folderId: Long = handle.get<Long>("folderId") ?: -1
    var mediaType: Int = handle.get<Int>("mediaType") ?: 10
        private set

    /**
     * Each value posted to mediaTypeTrigger rebuilds the query from mediaType as it is at that
     * moment, and switchMap drops the previous database source.
     */
    val items = mediaTypeTrigger.switchMap {
        // Build a fresh query from current mediaType
        val query = QueryFactory.buildFileQuery(
            folderId,
            mediaType,
            false
        )
        FileDatabase.fileDao.observeFiles( query)
    }
}
