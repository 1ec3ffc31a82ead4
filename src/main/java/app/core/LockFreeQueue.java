/*
 * A queue made of fixed-capacity segments, with one atomic reference pointing at the current
 * segment. Each operation works on the current segment, and when that segment says it is done it
 * moves the reference to cur.next() before retrying.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class LockFreeQueue {
    private volatile Object _cur$volatile;
    public static final AtomicReferenceFieldUpdater curUpdater =
            AtomicReferenceFieldUpdater.newUpdater(LockFreeQueue.class, Object.class, "_cur$volatile");

    {
        _cur$volatile = new LockFreeSegment(8, false);
    }

    public final int size() {
        LockFreeSegment cur  = (LockFreeSegment) curUpdater.get(this);
        long state = LockFreeSegment.STATE_UPDATER.get(cur);
        // State packs two 30-bit counters, in bits 0-29 and bits 30-59. Their difference is masked
        // to 30 bits so a wrapped counter still gives a nonnegative size: 1 minus 1073741823 masks
        // to 2.
        return (int) ((state & 0xfffffffc0000000L) >> 30) - (int) (0x3fffffffL & state) & 1073741823;
    }

    public final void close() {
        while (true) {
            LockFreeSegment cur = (LockFreeSegment) curUpdater.get(this);
            if (cur.close()) return;
            LockFreeSegment next = cur.next();
            // Keeps retrying only while the reference still points at cur; if another thread
            // already moved it, the outer loop simply rereads.
            while (!curUpdater.compareAndSet(this, cur, next) && curUpdater.get(this) == cur) {}
        }
    }

    public final Object removeFirstOrNull() {
        while (true) {
            LockFreeSegment cur = (LockFreeSegment) curUpdater.get(this);
            Object result = cur.removeFirstOrNull();
            if (result != LockFreeSegment.EMPTY) {
                return result;
            }
            LockFreeSegment next = cur.next();
            while (!curUpdater.compareAndSet(this, cur, next) && curUpdater.get(this) == cur) {}
        }
    }

    final public boolean addLast(Runnable node) {
        while (true) {
            LockFreeSegment cur = (LockFreeSegment) curUpdater.get(this);
            // 0 means added and 1 means advance and retry. 2 makes the queue reject the element,
            // and any other code retries the same segment.
            int result = cur.addLast(node);
            switch (result) {
            default:
                continue;
            case 0:
                return true;
            case 1:
                LockFreeSegment next = cur.next();
                while (!curUpdater.compareAndSet(this, cur, next) && curUpdater.get(this) == cur) {
                }
                break;
            case 2:
                return false;
            }
        }
    }
}
