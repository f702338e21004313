/*
 * Loads one bucket's media from MediaStore's files table once, when the view model is created, and
 * publishes the result through LiveData. The state is LoadingState until the IO query ends, then
 * SuccessState with the rows, or ErrorState with the thrown error. The bucket and media type come
 * from the SavedStateHandle. With no bucketId, every bucket is searched.
 */
package media

import android.app.Application
import android.provider.MediaStore
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.media.ScanItem
import app.vault.ui.UiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The pictures or videos of one device bucket ("bucketId"), newest first. Media type 0 lists
 * images, 1 videos, any other both.
 */
internal class MediaViewModel(application: Application, handle: SavedStateHandle) : AndroidViewModel(application) {
    private val state = MutableLiveData<UiState>(UiState.LoadingState)

    fun mediaState(): LiveData<UiState> = state

    init {
        val bucketId = handle.get<String>("bucketId")
        // A missing mediaType falls back to 10, which takes the query's else branch and lists
        // images and videos both.
        val mediaType = handle.get<Int>("mediaType") ?: 10
        viewModelScope.launch {
            // The query runs on IO, but the result is assigned back on viewModelScope's main
            // dispatcher, where setting LiveData's value is allowed.
            state.value = withContext(Dispatchers.IO) {
                runCatching { query(bucketId, mediaType) }
                    .fold({ UiState.SuccessState(it) }, { UiState.ErrorState(it) })
            }
        }
    }

    private fun query(bucketId: String?, mediaType: Int): List<ScanItem> {
        val types = when (mediaType) {
            0 -> arrayOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString())
            1 -> arrayOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString())
            else -> arrayOf(
                MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString(),
                MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString()
            )
        }
        // Adds one placeholder per type; for example, two types give "media_type IN (?,?)". The
        // values travel in args, not in the SQL text.
        val typeClause = types.joinToString(",", "media_type IN (", ")") { "?" }
        val selection = if (bucketId == null) typeClause else "$typeClause AND bucket_id=?"
        // bucketId is appended after the types, matching the order of the placeholders in
        // selection.
        val args = if (bucketId == null) types else types + bucketId
        val items = ArrayList<ScanItem>()
        getApplication<Application>().contentResolver.query(
            MediaStore.Files.getContentUri("external"),
            arrayOf("_id", "_display_name", "_data"),
            selection, args, "date_modified DESC"
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                // Rows with a null _data are skipped. Column indexes 0, 1 and 2 follow the
                // projection order.
                val path = cursor.getString(2) ?: continue
                items.add(ScanItem(cursor.getLong(0), cursor.getString(1), path, null))
            }
        }
        return items
    }
}
