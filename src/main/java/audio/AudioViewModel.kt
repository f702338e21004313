/*
 * Queries the device's external audio collection once, when the view model is created, and exposes
 * the outcome as a UiState in LiveData that starts in the loading state. The query and row reading
 * run on the IO dispatcher, and each readable row becomes a Song with its id, display name, path,
 * formatted duration and album id. The finished list, or any exception, is then published from the
 * view model's scope, and exceptions are also passed to ErrorReporter.
 */
package audio

import android.annotation.SuppressLint
import android.os.Build
import android.provider.BaseColumns
import android.provider.MediaStore
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.media.ScanItem as Song
import piano.vault.hide.photos.videos.privacy.locker.setting.other.MyApplication
import io.Closeables
import app.vault.ui.UiState
import utils.AppUtils
import app.cloud.drive.ErrorReporter

internal class AudioViewModel : ViewModel() {

    /**
     * Holds the loading, success or error state, and only loadSongs writes to it.
     */
    private val songs = MutableLiveData<UiState>(UiState.LoadingState)

    fun getSongs() = songs

    init {
        loadSongs()
    }

    /**
     * Load all the songs from the storage.
     */
    @SuppressLint("InlinedApi")
    private fun loadSongs() {
        // The work runs on viewModelScope, so it is cancelled when the view model is cleared, and
        // the state is assigned in the scope's main-thread context after withContext returns.
        viewModelScope.launch {
            val songs = ArrayList<Song>()
            try {
                withContext(Dispatchers.IO) {
                    // From Android Q the external volume is named explicitly, while older releases
                    // use the fixed external content URI.
                    val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
                    } else MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    val cursor = MyApplication.instance.contentResolver.query(uri, null, null, null, null)
                        ?: throw IllegalStateException("Cursor cannot be null")
                    // On an empty result isAfterLast is already true, so the loop is skipped and
                    // an empty list is posted as success.
                    cursor.moveToFirst()
                    try {
                        val columnIndexId = cursor.getColumnIndex(BaseColumns._ID)
                        val columnIndexAlbumId =
                            cursor.getColumnIndex(MediaStore.Audio.AudioColumns.ALBUM_ID)
                        val columnIndexData = cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DATA)
                        val columnIndexDuration =
                            cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DURATION)
                        val columnIndexDisplayName =
                            cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DISPLAY_NAME)
                        while (!cursor.isAfterLast) {
                            // A row whose column read or Song construction throws is skipped, so
                            // one bad row does not fail the whole load.
                            try {
                                val data = cursor.getString(columnIndexData)
                                val duration = cursor.getLong(columnIndexDuration)
                                val displayName = cursor.getString(columnIndexDisplayName)
                                val id = cursor.getLong(columnIndexId)
                                val albumId = cursor.getLong(columnIndexAlbumId)
                                val song = Song(
                                    id, displayName, data, AppUtils.formatDuration(duration, false)
                                )
                                song.albumId = albumId
                                songs.add(song)
                            } catch (w: Exception) {
                                // ignore
                            }
                            cursor.moveToNext()
                        }
                    } finally {
                        // The cursor is closed even when the coroutine is cancelled
                        withContext(NonCancellable) {
                            Closeables.close(cursor)
                        }
                    }
                    songs
                }
                // Checked before posting, so a load cancelled during the IO work does not publish
                // a SuccessState.
                coroutineContext.ensureActive()
                // Qualified because the local list named songs shadows the LiveData field.
                this@AudioViewModel.songs.value = UiState.SuccessState(songs)
            } catch (e: Exception) {
                this@AudioViewModel.songs.value = UiState.ErrorState(e)
                ErrorReporter.report(e)
            }
        }
    }
}
