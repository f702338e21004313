/*
 * Adds one-shot reads, blocking reads and writes, and scope-bound collection on top of a
 * Preference's get Flow and suspending set.
 */
package app.preferences

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking

/**
 * Returns the first value emitted by this preference's Flow.
 */
suspend fun <T> Preference<T>.getFirst() : T {
    return get().first()
}

fun <T> Preference<T>.getBlocking() : T {
    // runBlocking holds the calling thread until the Flow emits its first value.
    return runBlocking() {
        getFirst()
    }
}

/**
 * Collection runs until the given scope is cancelled, calling block for each emission.
 */
fun <T> Preference<T>.collectIn(
    launchIn: CoroutineScope,
    block: (T) -> Unit) {
    get().onEach() { emission ->
        block(emission)
    }.launchIn(launchIn)
}

fun <T> Preference<T>.setBlocking(value: T) {
    runBlocking() {
        set(value)
    }
}
