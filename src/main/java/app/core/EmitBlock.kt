/*
 * Hands one value to the downstream collector; ContextSwitch runs it in the collector's context.
 */
package app.core

import kotlin.coroutines.Continuation

class EmitBlock(private val downstream: Collector, completion: Continuation<*>?) : suspend (Any?) -> kotlin.Unit {
    override suspend fun invoke(value: Any?) {
        downstream.emit(value)
    }
}
