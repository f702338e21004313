/*
 * Turns the files of one folder, queried with type 2, into media sources that each read their file
 * through EncryptedFileDataSource. While mapping, it records in selectedIndex the list position of
 * the file whose id came in through saved state.
 */
package app.files.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import app.file.db.QueryFactory
import app.vault.datasource.EncryptedFileDataSource
import piano.vault.hide.photos.videos.privacy.locker.safeDatabase.FileDatabase

class FileDetailViewModel(handle: SavedStateHandle) : ViewModel() {

    /**
     * Written during each mapping pass when a file matches fileId. If no file matches, it keeps
     * its last value, which starts at 0.
     */
    val selectedIndex = java.util.concurrent.atomic.AtomicInteger()
    // The file id is consumed from the handle so it is only applied once
    private val fileId:Long = handle.remove<Long>("fileId") ?: -1L
    private val folderId:Long = handle.get<Long>("folderId") ?: -1L
    private val isFromRecycleBin:Boolean = handle.get<Boolean>("isFromRecycleBin") ?: false

    private val fileQuery = QueryFactory.buildFileQuery(folderId, 2, isFromRecycleBin)

    val fileData = FileDatabase.fileDao.observeFiles( fileQuery).map{
        it.mapIndexed { index, fileModel ->
            if(fileId==fileModel.id){
                selectedIndex.set(index)
            }
            // Each source gets its own factory, so every file is opened by a data source bound to
            // that file's model. The tag carries the file id and the metadata title carries the
            // original name.
            ProgressiveMediaSource.Factory {
                EncryptedFileDataSource(fileModel)
            }.createMediaSource(
                MediaItem.Builder()
                    .setUri(fileModel.filePath)
                    .setTag(fileModel.id)
                    .setMediaMetadata(MediaMetadata.Builder().setTitle(fileModel.originalName).build())
                    .build(),
            )
        }
    }
}
