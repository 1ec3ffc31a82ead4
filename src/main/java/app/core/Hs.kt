/*
 * Runs when collection of a store's data flow ends, normally, by error or by cancellation: the
 * store counts one collector less, and stops following changes when none is left.
 */
package app.core

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

class Hs(
    @JvmField val store: ht<*>,
    @JvmField val completion: Continuation<Any?>?,
) : suspend (FlowCollector<Any?>, Throwable?) -> kotlin.Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, cause: Throwable?) {
        store.decrementCollector()
    }
}
