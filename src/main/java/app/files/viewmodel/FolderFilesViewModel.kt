/*
 * Exposes a folder's files, queried with type 1, as media sources. They are paired with the list
 * index of the file named by the saved-state fileId, or -1 when no file has that id.
 */
package app.files.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import app.file.db.QueryFactory
import app.vault.datasource.EncryptedFileDataSource
import piano.vault.hide.photos.videos.privacy.locker.safeDatabase.FileDatabase

class FolderFilesViewModel(val handle: SavedStateHandle) : ViewModel() {

    private val folderId:Long = handle.get<Long>("folderId") ?: -1L
    private val isFromRecycleBin:Boolean = handle.get<Boolean>("isFromRecycleBin") ?: false

    private val fileQuery = QueryFactory.buildFileQuery(folderId, 1, isFromRecycleBin)

    /**
     * distinctUntilChanged skips emissions whose file list equals the previous one, so the sources
     * are not rebuilt for them.
     */
    val files = FileDatabase.fileDao.observeFiles( fileQuery).distinctUntilChanged().map{
        // Read on every emission instead of being removed, so the selection is recomputed each
        // time. For example, if the chosen file moves from index 3 to 2 after a deletion, the pair
        // carries 2.
        val fileId = handle.get<Long>("fileId") ?: -1L
        var selectedIndex = -1
        val items = it.mapIndexed { index, fileModel ->
            if(fileId==fileModel.id){
                selectedIndex=index
            }
            ProgressiveMediaSource.Factory {
                EncryptedFileDataSource(fileModel)
            }.createMediaSource(
                MediaItem.Builder()
                    .setUri(fileModel.filePath)
                    .setTag(fileModel.id)
                    .build(),
            )
        }
        return@map Pair(items, selectedIndex)
    }

}
