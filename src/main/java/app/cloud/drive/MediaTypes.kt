package app.cloud.drive

import android.webkit.MimeTypeMap
import app.file.db.FileInfo
import app.res.DrawableRes
import java.util.Locale

/**
 * The vault's file-type codes: 0 image, 1 video, 2 audio, 3 text note, 4 document, 5 spreadsheet,
 * 6 PDF, 7 contact card, 8 app package; 10 stands for every other file. The MIME type of each code
 * is StorageUtils.getMimeTypeForCode.
 */
object MediaTypes {

    const val OTHER = 10

    private val knownTypes = intArrayOf(0, 1, 2, 3, 4, 5, 6, 7, 8)

    private val typeByExtension: Map<String, Int> = HashMap<String, Int>().apply {
        listOf("jpg", "jpeg", "png", "gif", "webp", "bmp", "heic", "heif").forEach { put(it, 0) }
        listOf("mp4", "3gp", "mkv", "webm", "avi", "mov", "m4v", "ts").forEach { put(it, 1) }
        listOf("mp3", "m4a", "aac", "wav", "ogg", "flac", "amr", "opus", "mid").forEach { put(it, 2) }
        put("txt", 3)
        listOf("doc", "docx").forEach { put(it, 4) }
        listOf("xls", "xlsx").forEach { put(it, 5) }
        put("pdf", 6)
        put("vcf", 7)
        put("apk", 8)
    }

    /** Every type code but [OTHER]. */
    fun getAll(): IntArray = knownTypes

    /**
     * The type code of a file: from [extension] when given, else from the extension of [fileName];
     * an unknown or missing extension gives [OTHER].
     */
    fun detectType(fileName: String?, extension: String?): Int {
        val ext = extension ?: fileName?.substringAfterLast('.', "")
        if (ext.isNullOrEmpty()) return OTHER
        return typeByExtension[ext.lowercase(Locale.ROOT)] ?: OTHER
    }

    /** The placeholder art shown for a file of [type] until (or instead of) its thumbnail. */
    fun getPlaceholder(type: Int): Int = when (type) {
        0 -> DrawableRes.image_placeholder
        1 -> DrawableRes.video_placeholder
        2 -> DrawableRes.music_placeholder
        3 -> DrawableRes.note_placeholder
        4 -> DrawableRes.document_placeholder
        5 -> DrawableRes.spreadsheet_placeholder
        6 -> DrawableRes.pdf_placeholder
        7 -> DrawableRes.contact_placeholder
        8 -> DrawableRes.apk_placeholder
        else -> DrawableRes.file_placeholder
    }

    /** The MIME type served for an asset path, from its extension; null when unknown. */
    fun getMimeType(path: String): String? =
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(path.substringAfterLast('.', "").lowercase(Locale.ROOT))

    /** The one type code all [files] share, or -1 when they are mixed or none. */
    fun mediaTypeCode(files: List<FileInfo>): Int = sharedType(files.map { it.fileType })

    /** The one type code all [paths] share by their names, or -1 when they are mixed or none. */
    fun classifySkipped(paths: List<String>): Int = sharedType(paths.map { detectType(it, null) })

    private fun sharedType(types: List<Int>): Int = types.distinct().singleOrNull() ?: -1
}
