/*
 * Queues a ChannelCollector on the coordinator's pending queue and suspends until its ResultSlot
 * completes, then returns that result.
 */
package app.core

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun channelCollectCoroutine(scope: CoroutineScope, host: PersistentStore, channel: PairMapper): Any? {
        val future = ResultSlot(true)
        future.setHandler(null)
        val codedValue = host.codec.codedValue()
        val collector = ChannelCollector(channel, future, codedValue, scope.coroutineContext)
        val coordinator = host.coordinator
        // A Closed result rethrows its cause, or a FormattedStateException when there is none;
        // SendFailed ends in an IllegalStateException from check.
        return when (val result = (coordinator.pending as MessageQueue).enqueue(collector)) {
            is Closed -> {
                throw (result.cause ?: FormattedStateException("Channel was closed normally"))
            }
            is SendFailed -> {
                check(false) { "Check failed." }
            }
            else -> {
                // Only the caller that moves the counter up from 0 launches drainPending, so
                // concurrent enqueues share a single drainer.
                if (((coordinator.handle as MultiRoleHolder).target as AtomicInteger).getAndIncrement() == 0) {
                    coordinator.source.launch { drainPending(coordinator) }
                }
                future.awaitResult()
            }
        }
    }
