/*
 * Describes a home shortcut with a title, URL, resource name and optional tag and description;
 * identity rests only on the mutable id, so shortcuts that still have the default 0 all compare
 * equal, and changing the id changes the hash.
 */
package app.home.shortcut

import java.util.Objects

class HomeShortcut(
    val title: String,
    val url: String,
    val resName: String,
    val tag: String?,
    val description: String?
) {
    var id = 0L

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val home = other as HomeShortcut
        return id == home.id
    }

    override fun hashCode(): Int {
        return Objects.hash(id)
    }
}
