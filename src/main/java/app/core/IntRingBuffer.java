/*
 * A queue of ints in a ring whose capacity is a power of two: head is the next value to read, tail
 * the next slot to write, and head == tail means empty. A full ring doubles its capacity.
 */
package app.core;

public final class IntRingBuffer {
    public int head;
    public int tail;
    public int mask;
    public int[] values;

    public IntRingBuffer() {
        this.values = new int[16];
        this.mask = 15;
    }

    public void addLast(int value) {
        values[tail] = value;
        tail = (tail + 1) & mask;
        if (tail == head) {
            // Full: unroll the ring into an array twice as long, oldest value first.
            int capacity = values.length;
            int[] grown = new int[capacity * 2];
            int firstPart = capacity - head;
            System.arraycopy(values, head, grown, 0, firstPart);
            System.arraycopy(values, 0, grown, firstPart, head);
            values = grown;
            head = 0;
            tail = capacity;
            mask = grown.length - 1;
        }
    }

    public void clear() {
        tail = head;
    }
}
