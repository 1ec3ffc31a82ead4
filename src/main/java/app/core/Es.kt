/*
 * Runs when a collector starts on a store's data flow: the store counts one more collector, so it
 * keeps following changes while anyone collects. Hs takes the count back when collection ends.
 */
package app.core

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

class Es(
    @JvmField val store: ht<*>,
    @JvmField val completion: Continuation<Any?>?,
) : suspend (FlowCollector<Any?>) -> kotlin.Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        store.incrementCollector()
    }
}
