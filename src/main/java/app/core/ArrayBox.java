/*
 * The storage of an array-backed map: keys and values side by side in insertion order, length
 * slots in use, and presence telling for each slot whether it still holds an entry (negative once
 * removed). modCount changes with every structural change, so iterators fail fast.
 */
package app.core;

public final class ArrayBox {
    public Object[] keys;
    public Object[] values;
    public int[] presence;
    public int length;
    public int modCount;

    public ArrayBox(int capacity) {
        this.keys = new Object[capacity];
        this.values = new Object[capacity];
        this.presence = new int[capacity];
    }
}
