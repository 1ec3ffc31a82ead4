/*
 * Joins a producer to a shared source. The first sink to register computes a snapshot and starts
 * the source. Every newly added sink gets the current value while the lock is held. The sink is
 * removed once the producer's channel closes.
 */
package app.core

import kotlin.coroutines.Continuation
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * Registers a [ResultSink] on the store's source and starts the source when the sink is its
 * first registrant, then keeps the sink registered until the producer is closed.
 */
suspend fun ProducerScope<Any?>.collectSource(store: AbstractFilter2) {
    val sink = ResultSink(store, this)
    with(store.source) {
        synchronized(lock) {
            if (listeners.add(sink)) {
                if (listeners.size == 1) {
                    current = compute()
                    Logger4.getInstance().logDebug(Logger4.truncateTag("ConstraintTracker"), "got snapshot: $current")
                    start()
                }
                sink.publish(current) // synchronous initial delivery
            }
        }
    }
    // suspends until the channel closes, then unregisters the sink
    awaitClose { store.source.removeListener(sink) }
}

/** The callback-flow block that AbstractFilter.createRequest builds around its filter. */
class SuspendCollector(
    private val store: AbstractFilter,
    private val completion: Continuation<Any?>?,
) : suspend (ProducerScope<Any?>) -> kotlin.Unit {
    override suspend fun invoke(scope: ProducerScope<Any?>) = scope.collectSource(store as AbstractFilter2)
}
