package viewmodel

import android.os.Environment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.vault.ui.FilePickerItem
import app.vault.ui.UiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Browses the device's storage for the file picker, starting at the external storage root.
 * Folders come first, then files, each by name; hidden entries are left out. The picked files
 * stay in selected (by path) across folder changes.
 */
internal class FilePickerViewModel : ViewModel() {
    val state = MutableLiveData<UiState>()
    val title = MutableLiveData<String>()
    /** The folders to go back to, the last one on top. */
    val pathStack = ArrayList<File>()
    val selected = LinkedHashMap<String, File>()
    private var current: File? = null

    init {
        navigate(Environment.getExternalStorageDirectory(), 0)
    }

    /**
     * Shows dir. Mode 1 opens it from the current folder, which is kept for going back; any other
     * mode (2 = back) just shows it.
     */
    fun navigate(dir: File, mode: Int) {
        if (mode == 1) current?.let { pathStack.add(it) }
        current = dir
        title.value = dir.path
        state.value = UiState.LoadingState
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                runCatching { listFolder(dir) }.fold({ UiState.SuccessState(it) }, { UiState.ErrorState(it) })
            }
            if (current == dir) state.value = result
        }
    }

    private fun listFolder(dir: File): List<FilePickerItem> {
        val files = dir.listFiles() ?: throw IllegalStateException("cannot read $dir")
        return files.filter { !it.isHidden }
            .sortedWith(compareBy<File>({ !it.isDirectory }, { it.name.lowercase() }))
            .map { FilePickerItem(it, if (it.isDirectory) it.listFiles()?.filter { f -> !f.isHidden } ?: emptyList() else null) }
    }
}
