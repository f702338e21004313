/*
 * Holds one folder row for listing: its id, name, pin flag, file count, type, and an optional
 * cover thumbnail id and media type.
 */
package app.file.db

import java.util.Objects

class FolderDetail(val id: Long, val name: String, val isPinned: Boolean, val count: Int, val folderType: Int,
    val thumbId: Long?,
    val thumbMediaType: Int?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that = other as FolderDetail
        // folderType and thumbMediaType are left out here and in hashCode, so rows that differ
        // only in those fields are equal.
        return id == that.id && count == that.count && isPinned == that.isPinned && name == that.name && thumbId == that.thumbId
    }

    override fun hashCode(): Int {
        return Objects.hash(id, name, thumbId, count, isPinned)
    }

    override fun toString(): String {
        return "FolderDetail(" +
            "id=$id, " +
            "name=$name, " +
            "isPinned=$isPinned, " +
            "count=$count, " +
            "folderType=$folderType, " +
            "thumbId=$thumbId, " +
            "thumbMediaType=$thumbMediaType" +
        ")"
    }
}
