/*
 * A step of a state flow, picked by kind, over kotlinx's own operators. Kind 0 runs the action in
 * first before collecting the flow in second; kind 3 drops the values of the flow in first while
 * the test in second holds; any other kind passes the values of the flow in first while the test
 * in second holds, and stops at the first that fails it.
 */
package app.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.takeWhile

@Suppress("UNCHECKED_CAST")
class SG(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> (second as Flow<Any?>).onStart(first as suspend FlowCollector<Any?>.() -> kotlin.Unit).collect(collector)
            3 -> (first as Flow<Any?>).dropWhile(second as suspend (Any?) -> Boolean).collect(collector)
            else -> (first as Flow<Any?>).takeWhile(second as suspend (Any?) -> Boolean).collect(collector)
        }
    }
}
