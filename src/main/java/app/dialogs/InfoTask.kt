package app.dialogs

import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import app.file.db.FileInfo
import app.vault.ui.ViewListAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Position of the resolution row in showFileInfoDialog's list
private const val RESOLUTION_ROW = 4

/**
 * Reads the width and height of an image (type 0) or video (type 1) off the main thread and puts
 * them in the resolution row of the file info list ("-" when they cannot be read).
 */
@Suppress("FunctionName")
fun InfoTask(
    info: FileInfo,
    list: List<Pair<String, String>>,
    adapter: ViewListAdapter<Pair<String, String>>
): suspend CoroutineScope.() -> Unit = {
    val resolution = withContext(Dispatchers.IO) { readResolution(info) }
    val updated: MutableList<Pair<String, String>> = list.toMutableList()
    updated[RESOLUTION_ROW] = Pair(list[RESOLUTION_ROW].first, resolution ?: "-")
    adapter.submitList(updated)
}

private fun readResolution(info: FileInfo): String? {
    return try {
        if (info.fileType == 0) {
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(info.filePath, options)
            if (options.outWidth > 0 && options.outHeight > 0) "${options.outWidth} x ${options.outHeight}" else null
        } else {
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(info.filePath)
                val width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                val height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                if (width != null && height != null) "$width x $height" else null
            } finally {
                retriever.release()
            }
        }
    } catch (e: Exception) {
        null
    }
}
