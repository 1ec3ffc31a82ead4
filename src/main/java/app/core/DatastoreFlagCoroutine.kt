/*
 * Collects a flow of stored values by handing each value, in order, to the given collector.
 */
package app.core

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

class DatastoreFlagCoroutine(
    private val collector: suspend (Any?) -> Any?,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        collector(value)
    }
}
