/*
 * Circular queue of values keyed by rising long timestamps, kept in parallel arrays with head and
 * size marking the live range. add appends, clearing the queue first if the new timestamp is not
 * later than the newest one, and doubles capacity when full. pollFirst removes the oldest entry;
 * pollFloor removes all entries up to a timestamp and returns the last one removed. Public methods
 * lock the instance, but popFirst, poll and ensureCapacity do not.
 */
package app.core;

import java.util.Arrays;

public final class TimedQueue {
    public Object collection;
    public Object data;
    public int head;
    public int size;

    public TimedQueue() {
        this.collection = new long[10];
        this.data = new Object[10];
    }

    public TimedQueue(int head, float[] in, float[] out, int size) {
        this.head = head;
        boolean z = false;
        // out must be two thirds the length of in, e.g. 6 and 4.
        if (in.length * 2L == out.length * 3L) {
            z = true;
        }
        MediaUtil.checkArgument(z);
        this.collection = in;
        this.data = out;
        this.size = size;
    }

    public synchronized void clear() {
        this.head = 0;
        this.size = 0;
        // Only values are nulled; stale timestamps remain but lie outside the live range.
        Arrays.fill((Object[]) this.data, null);
    }

    public synchronized Object pollFloor(long timestamp) {
        return poll(true, timestamp);
    }

    public synchronized Object pollFirst() {
        return this.size == 0 ? null : popFirst();
    }

    public synchronized int size() {
        return this.size;
    }

    public synchronized void add(long timestamp, Object value) {
        int count = this.size;
        if (count > 0) {
            // Index of the newest entry; e.g. head 8, size 4, length 10 gives 11 % 10 = 1.
            int last = (this.head + count - 1) % ((Object[]) this.data).length;
            // a timestamp that does not move forward drops everything queued
            if (timestamp <= ((long[]) this.collection)[last]) {
                clear();
            }
        }
        ensureCapacity();
        int first = this.head;
        int length = this.size;
        Object[] values = (Object[]) this.data;
        // Slot after the newest entry, wrapping around; ensureCapacity has just guaranteed it is
        // free.
        int index = (first + length) % values.length;
        ((long[]) this.collection)[index] = timestamp;
        values[index] = value;
        this.size = length + 1;
    }

    public Object popFirst() {
        MediaUtil.checkState(this.size > 0);
        Object[] values = (Object[]) this.data;
        int first = this.head;
        Object value = values[first];
        // Nulling the slot stops the queue from keeping the value reachable.
        values[first] = null;
        this.head = (first + 1) % values.length;
        this.size--;
        return value;
    }

    public Object poll(boolean onlyOlder, long timestamp) {
        Object value = null;
        long previousDiff = Long.MAX_VALUE;
        while (this.size > 0) {
            long diff = timestamp - ((long[]) this.collection)[this.head];
            // With onlyOlder it stops at the first later timestamp; otherwise it also takes a
            // later entry closer than the previous one. For entries 10 and 20 and query 18,
            // onlyOlder pops and returns 10; without it, 20 is also popped and returned.
            if (diff < 0L && (onlyOlder || -diff >= previousDiff)) {
                break;
            }
            value = popFirst();
            previousDiff = diff;
        }
        return value;
    }

    public void ensureCapacity() {
        int length = ((Object[]) this.data).length;
        if (this.size < length) {
            return;
        }
        // Runs only when full: copies head to end first, then the wrapped slots from 0, so head
        // becomes 0; e.g. length 10, head 7 copies 7 to 9, then 0 to 6.
        int newLength = length * 2;
        long[] newTimestamps = new long[newLength];
        Object[] newValues = new Object[newLength];
        int first = this.head;
        int tailLength = length - first;
        System.arraycopy((long[]) this.collection, first, newTimestamps, 0, tailLength);
        System.arraycopy((Object[]) this.data, this.head, newValues, 0, tailLength);
        int wrapped = this.head;
        if (wrapped > 0) {
            System.arraycopy((long[]) this.collection, 0, newTimestamps, tailLength, wrapped);
            System.arraycopy((Object[]) this.data, 0, newValues, tailLength, this.head);
        }
        this.collection = newTimestamps;
        this.data = newValues;
        this.head = 0;
    }

    public TimedQueue(int unused) {
    }
}
