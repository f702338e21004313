/*
 * Null-tolerant string helpers built on Guava's CharMatcher and Kotlin Regex. isNotEmpty and
 * collapseSpaces build on isNullOrEmpty, and replaceLast falls back to replaceFirst.
 */
package app.cloud.drive

import com.google.common.base.CharMatcher

object StringUtils {
    fun collapseSpaces(str: String?): String? {
        // Only the space character is collapsed, so "a   b" gives "a b" while tabs stay as they
        // are. Both null and "" give null.
        return if (isNullOrEmpty(str)) null else CharMatcher.`is`(' ').collapseFrom(str.toString(), ' ')
    }

    fun trim(text: String): String {
        // Every whitespace run becomes one space before trimming, so "  a\t\n b " becomes " a b "
        // and then "a b".
        return CharMatcher.whitespace().collapseFrom(text, ' ').trim { it <= ' ' }
    }

    fun length(s: String?): Int {
        return s?.length ?: 0
    }

    fun isNullOrEmpty(str: String?): Boolean {
        return str == null || str.isEmpty()
    }

    fun isNotEmpty(str: String?): Boolean {
        return !isNullOrEmpty(str)
    }

    fun replaceLast(text: String, regex: String, replacement: String): String {
        try {
            // The lookahead accepts only a match that no later match follows, so regex "\\." with
            // "_" turns "a.b.c" into "a.b_c".
            val pattern = "(?s)$regex(?!.*?$regex)"
            return Regex(pattern).replace(text, replacement)
        } catch (e: Exception) {
            // If the pattern fails, the regex text is replaced literally at its first occurrence
            // instead.
            return replaceFirst(regex, replacement, text)
        }
    }

    fun replaceFirst(search: String, replace: String, text: String): String {
        try {
            // The search is case-sensitive. An empty search is found at 0, so replace is prepended
            // to the text.
            val index = text.indexOf(search, 0, false)
            if (index == -1) {
                return text
            }
            val before = text.substring(0, index)
            val after = text.substring(index + search.length)
            return before + replace + after
        } catch (e: Exception) {
            return text
        }
    }
}
