/*
 * Compares two character sequences by content; two nulls count as equal.
 */
package app.utils

import android.text.TextUtils

/**
 * Null-safe string comparison.
 */
object StringCompare {
    fun areEqual(first: CharSequence?, second: CharSequence?): Boolean = TextUtils.equals(first, second)
}
