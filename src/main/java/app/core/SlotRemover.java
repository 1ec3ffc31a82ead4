/*
 * Removes a pending entry from a SemaphoreLimiter's ring of slots when its handle is cancelled.
 * The handle remembers the sequence the entry was stored under. While holding the limiter's lock,
 * it clears that slot and calls advance, but only if the entry is still pending and the slot still
 * refers to this handle.
 */
package app.core;

import kotlin.coroutines.Continuation;

public final class SlotRemover implements RemovableHandle {
    public final app.core.SemaphoreLimiter queue;
    public final long sequence;
    public final Object item;
    public final Continuation callback;

    public SlotRemover(app.core.SemaphoreLimiter queue, long sequence, Object item, Continuation callback) {
        this.queue = queue;
        this.sequence = sequence;
        this.item = item;
        this.callback = callback;
    }

    @Override
    public final void remove() {
        app.core.SemaphoreLimiter queue = this.queue;
        synchronized (queue) {
            // Clear this entry's slot only while it is still queued and still holds this entry.
            if (this.sequence >= queue.currentIndex()) {
                Object[] slots = queue.storage;
                app.core.AppHelpers2.requireNonNull(slots);
                // Masking the truncated sequence with length minus one acts as a modulo only for
                // power-of-two arrays; for example, sequence 13 in 8 slots lands at index 5.
                int index = (int) this.sequence;
                // This identity check matters after the ring has wrapped: a slot now holding a
                // later entry is left untouched.
                if (slots[index & (slots.length - 1)] == this) {
                    app.core.AppHelpers.storeAt(slots, this.sequence, app.core.AppHelpers.noValue);
                    queue.advance();
                }
            }
        }
    }
}
