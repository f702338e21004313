package collections

object ListUtil {

    /** The last item in iteration order, or null when there is none. */
    fun <T> lastItemOrNull(items: Iterable<T>): T? = items.lastOrNull()
}
