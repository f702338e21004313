/*
 * Observes the files of the saved folder, in or out of the recycle bin, and pairs each emitted
 * list with the index of the saved file id, or -1 when no item has it.
 */
package app.files.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.file.db.FileInfo as FileEntity
import app.file.db.QueryFactory
import piano.vault.hide.photos.videos.privacy.locker.safeDatabase.FileDatabase

class FileSelectionViewModel(val handle: SavedStateHandle) : ViewModel() {

    val selection: LiveData<Pair<List<FileEntity>, Int>>
    init {
        val id = handle.get<Long>("folderId") ?: -1L
        val recycleBin = handle.get<Boolean>("isFromRecycleBin") ?: false

        val query = QueryFactory.buildFileQuery(id, 0, recycleBin)
        selection = FileDatabase.fileDao
            .observeFiles(query).map { items ->
            val selectedId = handle.get<Long>("fileId") ?: -1L
            val position = items.indexOfFirst { it.id == selectedId }
            Pair(items, position)
        }
    }
}
