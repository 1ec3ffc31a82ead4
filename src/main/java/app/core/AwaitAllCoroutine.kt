/*
 * Each source is collected in its own child coroutine, which sends each value, indexed, into a channel.
 * The receiver drains whatever is queued in rounds and keeps the latest value per index. After
 * each round it forwards a copy of the values, but only once no slot still holds the sentinel.
 * When the last sender closes the channel, the receive loop ends.
 */
package app.core

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * Reads every source concurrently and, whenever all of them have delivered a value,
 * hands the latest values, in source order, to [shelfCoordinator].
 */
@Suppress("UNCHECKED_CAST")
suspend fun CoroutineScope.AwaitAllCoroutine(payload: Array<AsyncTask>, kind: LazyFactory, shelfCoordinator: SessionRepoCoroutine, connTimeoutMs: Collector) {
        val sentinel = FlowSymbols.UNINITIALIZED

        val n = payload.size
        if (n == 0) return

        val values = arrayOfNulls<Any?>(n)
        // The sentinel marks slots that have no value yet, so a delivered null still counts as a
        // value.
        values.fill(sentinel)

        // Capacity n holds one pending value per source; a faster source waits for the receiver.
        val channel = Channel<kotlin.collections.IndexedValue<Any?>>(n)
        val remaining = AtomicInteger(n)

        repeat(n) { i ->
            launch {
                payload[i].collect(object : Collector {
                    override suspend fun emit(value: Any?) {
                        channel.send(kotlin.collections.IndexedValue(i, value))
                    }
                })
                // The last source to finish closes the channel
                if (remaining.decrementAndGet() == 0) channel.close()
            }
        }

        // Counts the slots still holding the sentinel; it reaches 0 once every source has
        // delivered.
        var gaugedDown = n
        var seenOn = ByteArray(n)
        var payloadTag: Byte = 0

        while (true) {
            // The round marker changes before each receive, so marks left in seenOn by earlier
            // rounds don't match.
            payloadTag++
            var element = channel.receiveCatching().getOrNull() ?: break
            do {
                val idx = element.index
                val prev = values[idx]
                values[idx] = element.value
                if (prev === sentinel) gaugedDown--
                // A second value from the same source ends this round
                if (seenOn[idx] == payloadTag) break
                seenOn[idx] = payloadTag
                element = channel.tryReceive().getOrNull() ?: break
            } while (true)

            // Only pass values on once every source has delivered at least one
            if (gaugedDown == 0) {
                // Forwards a copy, so later rounds that overwrite values don't change what was
                // handed on.
                val captured = arrayOfNulls<Slot>((kind.payload as Array<*>).size)
                values.copyInto(captured as Array<Any?>)
                shelfCoordinator.invokeTriple(connTimeoutMs, captured)
            }
        }
}
