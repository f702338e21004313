/*
 * Holds a saved link with a title and URL; equality and hashing use only the mutable id, so two
 * bookmarks still at the default id 0 are equal whatever their contents.
 */
package app.home.shortcut

import java.util.Objects

class Bookmark(
    val title: String,
    val url: String
) {
    var id = 0L
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val bookmark = other as Bookmark
        return id == bookmark.id
    }

    override fun hashCode(): Int {
        return Objects.hash(id)
    }
}
