package preferences

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Collects [flow] in [scope] until the scope is cancelled.
 */
fun <T> collectIn(flow: Flow<T>, scope: CoroutineScope, block: suspend (T) -> Unit): Job {
    return scope.launch {
        flow.collect { block(it) }
    }
}
