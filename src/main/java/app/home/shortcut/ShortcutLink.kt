/*
 * Represents a link whose identity is its URL alone, since equals, hashCode and toString all use
 * url; two links with the same URL but a different name, order or icon therefore count as the same
 * entry in sets and maps.
 */
package app.home.shortcut

class ShortcutLink(
    val url: String,
    val order: Int,
    var name: String,
    val icon: String?,
    val badge: String?,
    val extra: String?
) {
    override fun equals(other: Any?): Boolean {
        return other is ShortcutLink && url == other.url
    }

    override fun hashCode(): Int {
        return url.hashCode()
    }

    override fun toString(): String {
        return url
    }
}
