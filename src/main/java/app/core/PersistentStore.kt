/*
 * A DataStore that applies updates one at a time: channelCollectCoroutine queues each update on
 * the coordinator, and a single drainer (drainPending, launched in the store's scope) reads the
 * value when no read has succeeded yet, runs the transform in the caller's context, writes the new
 * value when it differs and completes the update's slot with it, or with the error.
 */
package app.core

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class PersistentStore(@JvmField val store: DataStore, scope: CoroutineScope) {

    /** Reads the store's last state for a new update. */
    inner class Codec {
        fun codedValue(): CodedValue = store.stateHolder.getState()
    }

    /** The pending updates, the count of those not yet applied, and the scope the drainer runs in. */
    class Coordinator(@JvmField val owner: PersistentStore, @JvmField val source: CoroutineScope) {
        @JvmField val pending: Any = MessageQueue()
        @JvmField val handle: Any = MultiRoleHolder(AtomicInteger(0))
    }

    @JvmField val codec = Codec()
    @JvmField val coordinator = Coordinator(this, scope)

    /** Applies one update and returns the value it leaves in the store. */
    suspend fun applyUpdate(update: ChannelCollector): Any? {
        if (store.stateHolder.getState() !is LoadResult) store.fetch()
        val current = store.stateHolder.getState() as LoadResult
        @Suppress("UNCHECKED_CAST")
        val transform = update.transform as suspend (Any?) -> Any?
        val newValue = withContext(update.callerContext) { transform(current.value) }
        if (newValue != current.value) store.writeData(newValue, true)
        return newValue
    }
}

/** Applies the queued updates in order until none is left; only one drainer runs at a time. */
suspend fun drainPending(coordinator: PersistentStore.Coordinator) {
    val remaining = (coordinator.handle as MultiRoleHolder).target as AtomicInteger
    val queue = coordinator.pending as MessageQueue
    do {
        val update = queue.receive() as ChannelCollector
        try {
            update.result.complete(coordinator.owner.applyUpdate(update))
        } catch (e: Throwable) {
            if (e is kotlinx.coroutines.CancellationException) throw e
            update.result.fail(e)
        }
    } while (remaining.decrementAndGet() != 0)
}
