package util

/** True when both texts are equal; two nulls are equal. */
fun isSameText(first: String?, second: String?): Boolean = first == second
