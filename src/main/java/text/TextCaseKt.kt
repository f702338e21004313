package text

public fun Char.titlecaseChar(): String {
    val uppercase = toString().uppercase()
    // Multi-char upper-case forms can't come from toTitleCase, which returns a single char.
    if (uppercase.length > 1) {
        // '\u0149' keeps its full upper-case form, other multi-char forms keep only the first letter upper-case
        return if (this == '\u0149') {
            uppercase
        } else {
            "${uppercase[0]}${uppercase.substring(1).lowercase()}"
        }
    }
    return Character.toTitleCase(this).toString()
}
