/*
 * Bundles a Mutex, a shared counter and a flow wrapper for callers that coordinate work. withLock
 * waits for the lock, while runExclusive never waits and tells its block whether it got the lock.
 */
package app.core

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ConcurrencyGate {

    // ── Mutex ─────────────────────────────────────────────────────────────────

    @JvmField
    val lock = Mutex()

    /** Counter read by [count]. */
    @JvmField
    val counter = MultiRoleHolder(12)

    // ── Flow ──────────────────────────────────────────────────────────────────

    @JvmField
    val dispatcher = SuspendFlowWrapper(UnitSuspendLambda(2, null))

    /** Current value of [counter]. */
    val count: Int? get() = (counter.target as AtomicInteger).get()

    /** Runs [block] while holding [lock]; the lock is released even on exception. */
    suspend fun <T> withLock(block: suspend () -> T): T =
        lock.withLock { block() }

    /**
     * Tries to take [lock] without waiting and runs [block] with whether it was taken.
     * The lock is released afterwards only if it was taken.
     */
    suspend fun <T> runExclusive(block: suspend (isFree: Boolean) -> T): T {
        // tryLock returns false at once if the lock is held. The mutex is not reentrant, so this
        // includes a caller that already holds it.
        val acquired = lock.tryLock()
        try {
            return block(acquired)
        } finally {
            // Unlocking only after a successful tryLock keeps this call from releasing a lock
            // another caller holds.
            if (acquired) lock.unlock()
        }
    }
}
