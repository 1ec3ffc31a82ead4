/*
 * Updates the listeners, waiters and value fields of a TaskState by locking on that TaskState
 * instance. Each compare-and-set compares by reference, writes only on a match, and reports
 * whether it wrote. The two take methods swap in a sentinel and return the previous head. Both
 * work under the same lock, so they are atomic with respect to each other. The UTF-8 and font
 * members of the base class belong to its other implementations and are not served here.
 */
package app.core;

import android.graphics.Typeface;

/** Lock-based compare-and-set updates for the fields of {@link TaskState} and {@link LazyThreadHolder}. */
public final class AtomicFieldUpdater extends AppUtils4 {
    @Override
    public final boolean compareAndSetListeners(TaskState future, CallbackNode expected, CallbackNode update) {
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
    public final boolean compareAndSetWaiters(TaskState future, LazyThreadHolder expected, LazyThreadHolder update) {
        synchronized (future) {
            if (future.waiters != expected) {
                return false;
            }
            future.waiters = update;
            return true;
        }
    }

    @Override
    public final CallbackNode takeListeners(TaskState future) {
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
    public final LazyThreadHolder takeWaiters(TaskState future) {
        LazyThreadHolder previous;
        LazyThreadHolder sentinel = LazyThreadHolder.EMPTY;
        synchronized (future) {
            previous = future.waiters;
            // Same take pattern as takeListeners, using LazyThreadHolder.EMPTY as the marker that
            // waiters were already taken.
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
    public final void putThread(LazyThreadHolder waiter, Thread thread) {
        waiter.owner = thread;
    }

    @Override
    public final void putNext(LazyThreadHolder waiter, LazyThreadHolder next) {
        waiter.next = next;
    }

    @Override
    public final boolean compareAndSetValue(TaskState future, Object expected, Object update) {
        synchronized (future) {
            if (future.value != expected) {
                return false;
            }
            future.value = update;
            return true;
        }
    }

    @Override
    public final int encodeUtf8(String text, byte[] out, int offset, int length) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final int checkUtf8(byte[] bytes, int index, int limit) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean synchronous) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
        throw new UnsupportedOperationException();
    }
}
