/*
 * Updates the listeners, waiters and value fields of an ApiLogTag by locking on that ApiLogTag
 * instance. Each compare-and-set compares by reference, writes only on a match, and reports
 * whether it wrote. The two take methods swap in a sentinel and return the previous head. Both
 * work under the same lock, so they are atomic with respect to each other.
 */
package app.core;

/** Lock-based compare-and-set updates for the fields of {@link ApiLogTag} and {@link WaiterNode}. */
public final class AtomicFieldUpdater extends AppUtils4 {
    @Override
    public final boolean replaceIfEqual(ApiLogTag future, CallbackNode expected, CallbackNode update) {
        synchronized (future) {
            // Reference comparison: an equal but distinct CallbackNode counts as a mismatch and
            // nothing is written.
            if (future.listeners != expected) {
                return false;
            }
            future.listeners = update;
            return true;
        }
    }

    @Override
    public final boolean matchesRequest(ApiLogTag future, WaiterNode expected, WaiterNode update) {
        synchronized (future) {
            if (future.waiters != expected) {
                return false;
            }
            future.waiters = update;
            return true;
        }
    }

    @Override
    public final CallbackNode findById(ApiLogTag future) {
        CallbackNode previous;
        CallbackNode empty = CallbackNode.EMPTY;
        synchronized (future) {
            previous = future.listeners;
            // Returns the previous listeners and leaves EMPTY behind; if the field already held
            // EMPTY, EMPTY is returned and no write happens.
            if (previous != empty) {
                future.listeners = empty;
            }
        }
        return previous;
    }

    @Override
    public final WaiterNode getById(ApiLogTag future) {
        WaiterNode previous;
        WaiterNode sentinel = WaiterNode.SENTINEL;
        synchronized (future) {
            previous = future.waiters;
            // Same take pattern as findById, using WaiterNode.SENTINEL as the marker that waiters
            // were already taken.
            if (previous != sentinel) {
                future.waiters = sentinel;
            }
        }
        return previous;
    }

    /**
     * Writes the node's fields directly, with no lock.
     */
    @Override
    public final void dispatchTo(WaiterNode waiter, Thread thread) {
        waiter.thread = thread;
    }

    @Override
    public final void copyState(WaiterNode waiter, WaiterNode next) {
        waiter.next = next;
    }

    @Override
    public final boolean tryUpdate(ApiLogTag future, Object expected, Object update) {
        synchronized (future) {
            if (future.value != expected) {
                return false;
            }
            future.value = update;
            return true;
        }
    }
}
