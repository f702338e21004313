/*
 * Extension helpers that swap a mutable collection's whole contents in place.
 */
package ads.nativead

fun <K, V> MutableMap<K, V>.replaceMapContents(map: Map<K, V>) {
    clear()
    putAll(map)
}

fun <T> MutableSet<T>.replaceSetContents(list: List<T>) {
    clear()
    addAll(list)
}
