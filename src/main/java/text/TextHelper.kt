package text

object TextHelper {

    /** Null for a null or empty text, else the text itself. */
    fun nullIfEmpty(text: String?): String? = if (text.isNullOrEmpty()) null else text

    fun isBlankOrNull(text: String?): Boolean = text.isNullOrBlank()
}
