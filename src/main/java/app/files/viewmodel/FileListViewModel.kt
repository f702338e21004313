/*
 * Provides a live folder list whose query is rebuilt from four stored sort settings whenever any
 * of them changes, and signals a reload when the folder item type setting changes. The view model
 * registers itself as a preference listener at construction and unregisters in onCleared, so the
 * listener lives as long as the view model. A sort-key change is pushed into prefKeyChanges, and
 * switchMap then drops the previous database LiveData and observes one built from the current
 * settings.
 */
package app.files.viewmodel

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.file.db.QueryFactory
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import piano.vault.hide.photos.videos.privacy.locker.safeDatabase.FileDatabase
import piano.vault.hide.photos.videos.privacy.locker.setting.other.PreferenceStore
import kotlinx.coroutines.Dispatchers

class FileListViewModel(
    handle: SavedStateHandle
) : ViewModel(), SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Starts holding null rather than no value, so switchMap builds the first query as soon as
     * items gets an observer.
     */
    private val prefKeyChanges = MutableLiveData<String?>(null)
    /**
     * Has no replay or buffer, so an emit made while nothing collects is lost.
     */
    val reloadChannel: MutableSharedFlow<Unit> = MutableSharedFlow()

    /**
     * Falls back to 2 and 10 when the saved state lacks these keys.
     */
    val folderType: Int = handle.get<Int>("folderType") ?: 2
    val mediaType: Int = handle.get<Int>("mediaType") ?: 10

    val items = prefKeyChanges.switchMap { prefKey ->
        val shortByFile = PreferenceStore.getInt("shortByFile", 1)
        val shortOrderFile = PreferenceStore.getInt("shortOrderFile", 1)
        val shortByFolder = PreferenceStore.getInt("shortByFolder", 1)
        val shortOrderFolder = PreferenceStore.getInt("shortOrderFolder", 1)


        val sqlQuery = QueryFactory.buildFolderQuery(shortByFolder, shortOrderFolder, shortByFile, shortOrderFile, folderType, false)
        FileDatabase.metadataDao.observeFolders(sqlQuery)
    }

    init {
        PreferenceStore.getPreferences().registerOnSharedPreferenceChangeListener(this)
    }

    override fun onCleared() {
        PreferenceStore.getPreferences().unregisterOnSharedPreferenceChangeListener(this)
        super.onCleared()
    }

    override fun onSharedPreferenceChanged(prefs: SharedPreferences?, key: String?) {
        // SharedPreferences calls this on the main thread, which setValue requires; a null key is
        // ignored.
        val keyToWatch = key ?: return
        when (keyToWatch) {
            "shortByFile", "shortByFolder", "shortOrderFolder", "shortOrderFile" -> prefKeyChanges.setValue(keyToWatch)

            "itemTypeFolder" -> viewModelScope.launch(Dispatchers.Default) {
                reloadChannel.emit(Unit)
            }
        }
    }
}
