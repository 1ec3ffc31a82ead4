/*
 * An event stream that keeps the last signal for new collectors (replay) plus a small buffer. signal
 * hands a value on without waiting; collectors read it through flow. Emitters that had to wait for
 * room sit in storage, a ring indexed by sequence: currentIndex is the oldest sequence still kept,
 * and advance moves past slots whose emitters were cancelled.
 */
package app.core;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class SemaphoreLimiter {
    public final MutableSharedFlow flow;
    public Object[] storage;
    public long head;
    public long tail;

    public SemaphoreLimiter(int replay, int extraBufferCapacity) {
        this.flow = SharedFlowKt.MutableSharedFlow(replay, extraBufferCapacity, BufferOverflow.SUSPEND);
        this.storage = new Object[Integer.highestOneBit(Math.max(1, replay + extraBufferCapacity)) * 2];
    }

    /** Hands value to the collectors; false when the buffer is full and it was not taken. */
    public final boolean signal(Object value) {
        return flow.tryEmit(value);
    }

    public final synchronized long currentIndex() {
        return head;
    }

    /** Drops the cleared slots at the head of the ring. */
    public final synchronized void advance() {
        while (head < tail && storage[(int) head & (storage.length - 1)] == AppHelpers.noValue) {
            storage[(int) head & (storage.length - 1)] = null;
            head++;
        }
    }
}
