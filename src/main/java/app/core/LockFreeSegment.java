/*
 * One fixed-capacity ring of a LockFreeQueue. Its state packs the head position (bits 0-29), the
 * tail position (bits 30-59), a frozen flag and a closed flag, so the queue can read the size
 * without a lock. A full segment freezes: addLast answers 1 and next() hands the queue a segment of
 * twice the capacity holding what was left; a frozen segment answers EMPTY to removeFirstOrNull.
 * A closed segment answers 2 to addLast. The moves between states are guarded by the segment.
 */
package app.core;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;

public final class LockFreeSegment {
    /** Answer of removeFirstOrNull when the elements have moved on to the next segment. */
    public static final Object EMPTY = new Object();
    public static final AtomicLongFieldUpdater<LockFreeSegment> STATE_UPDATER =
            AtomicLongFieldUpdater.newUpdater(LockFreeSegment.class, "state");
    private static final long POSITION_MASK = 0x3fffffffL;
    private static final long FROZEN = 1L << 60;
    private static final long CLOSED = 1L << 61;

    public volatile long state;
    private final int capacity;
    private final boolean singleConsumer;
    private final Object[] slots;
    private LockFreeSegment next;

    public LockFreeSegment(int capacity, boolean singleConsumer) {
        this.capacity = capacity;
        this.singleConsumer = singleConsumer;
        this.slots = new Object[capacity];
    }

    private static long state(long head, long tail, long flags) {
        return flags | (tail & POSITION_MASK) << 30 | (head & POSITION_MASK);
    }

    /** 0 when added, 1 when the queue must move on to next(), 2 when the queue is closed. */
    public synchronized int addLast(Object element) {
        long s = state;
        if ((s & CLOSED) != 0) return 2;
        if ((s & FROZEN) != 0) return 1;
        long head = s & POSITION_MASK;
        long tail = (s >> 30) & POSITION_MASK;
        if (((tail - head) & POSITION_MASK) >= capacity) {
            state = s | FROZEN;
            return 1;
        }
        slots[(int) (tail % capacity)] = element;
        state = state(head, tail + 1, s & (FROZEN | CLOSED));
        return 0;
    }

    /** The first element, null when there is none, or EMPTY once the segment is frozen. */
    public synchronized Object removeFirstOrNull() {
        long s = state;
        if ((s & FROZEN) != 0) return EMPTY;
        long head = s & POSITION_MASK;
        long tail = (s >> 30) & POSITION_MASK;
        if (head == tail) return null;
        int index = (int) (head % capacity);
        Object element = slots[index];
        slots[index] = null;
        state = state(head + 1, tail, s & (FROZEN | CLOSED));
        return element;
    }

    /** True once closed; false when frozen, so that the queue closes the next segment. */
    public synchronized boolean close() {
        long s = state;
        if ((s & CLOSED) != 0) return true;
        if ((s & FROZEN) != 0) return false;
        state = s | CLOSED;
        return true;
    }

    /** Freezes this segment and gives the one that holds its remaining elements. */
    public synchronized LockFreeSegment next() {
        if (next == null) {
            long s = state;
            long head = s & POSITION_MASK;
            long tail = (s >> 30) & POSITION_MASK;
            LockFreeSegment following = new LockFreeSegment(capacity * 2, singleConsumer);
            for (long position = head; position != tail; position = (position + 1) & POSITION_MASK) {
                int index = (int) (position % capacity);
                following.addLast(slots[index]);
                slots[index] = null;
            }
            if ((s & CLOSED) != 0) following.state |= CLOSED;
            state = state(tail, tail, s | FROZEN);
            next = following;
        }
        return next;
    }
}
