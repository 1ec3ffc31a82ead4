/*
 * A map kept in two parallel arrays, keys and values, in insertion order; small maps cost little
 * memory. Lookups compare keys with equals. delegateOrNull is the map that would take over a map
 * grown too large for the arrays; this one keeps its arrays and has none. Entries are MapEntryView
 * instances that find their slot again after removals.
 */
package app.core;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Set;

public final class CompactMap extends AbstractMap {
    /** Stands for a missing key where null could be a stored value. */
    public static final Object NOT_FOUND = new Object();

    private Object[] keys;
    private Object[] values;
    private int count;

    public CompactMap(int expectedSize) {
        // At least two slots, because growth doubles count; a zero-length array would double to
        // zero, and put would then write past its end.
        int capacity = Math.max(expectedSize, 2);
        this.keys = new Object[capacity];
        this.values = new Object[capacity];
    }

    public Object[] keyArray() {
        // These are the live arrays, not copies. Only indices below size() hold entries, and a put
        // that grows the map swaps in new arrays.
        return keys;
    }

    public Object[] valueArray() {
        return values;
    }

    public Map delegateOrNull() {
        return null;
    }

    /** The slot of key, or -1. */
    public int indexOf(Object key) {
        // A linear scan over the live slots, so each lookup costs up to size() equals calls. A
        // null key matches a stored null key.
        for (int i = 0; i < count; i++) {
            if (Objects.equals(keys[i], key)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int size() {
        return count;
    }

    @Override
    public boolean containsKey(Object key) {
        return indexOf(key) != -1;
    }

    @Override
    public Object get(Object key) {
        int index = indexOf(key);
        // Returns null both for a missing key and for a stored null; containsKey or NOT_FOUND
        // tells the two apart.
        return index == -1 ? null : values[index];
    }

    @Override
    public Object put(Object key, Object value) {
        int index = indexOf(key);
        // An existing key keeps its slot, so overwriting a value leaves the insertion order
        // unchanged.
        if (index != -1) {
            Object old = values[index];
            values[index] = value;
            return old;
        }
        if (count == keys.length) {
            // Capacity doubles only when every slot is used: 2, then 4, then 8.
            keys = Arrays.copyOf(keys, count * 2);
            values = Arrays.copyOf(values, count * 2);
        }
        keys[count] = key;
        values[count] = value;
        count++;
        return null;
    }

    @Override
    public Object remove(Object key) {
        int index = indexOf(key);
        if (index == -1) {
            return null;
        }
        Object old = values[index];
        removeAt(index);
        return old;
    }

    private void removeAt(int index) {
        int moved = count - index - 1;
        // Later entries slide down one slot so the entries stay packed in insertion order. The
        // last slot is then nulled so it holds no stale reference.
        System.arraycopy(keys, index + 1, keys, index, moved);
        System.arraycopy(values, index + 1, values, index, moved);
        count--;
        keys[count] = null;
        values[count] = null;
    }

    @Override
    public void clear() {
        // Only the live slots are cleared; the arrays keep their length for reuse.
        Arrays.fill(keys, 0, count, null);
        Arrays.fill(values, 0, count, null);
        count = 0;
    }

    @Override
    public Set entrySet() {
        return new AbstractSet() {
            @Override
            public int size() {
                return count;
            }

            @Override
            public Iterator iterator() {
                return new Iterator() {
                    int next;
                    int last = -1;

                    @Override
                    public boolean hasNext() {
                        return next < count;
                    }

                    @Override
                    public Object next() {
                        if (next >= count) {
                            throw new NoSuchElementException();
                        }
                        last = next++;
                        // Each call makes a new MapEntryView for the slot it has just passed.
                        return new MapEntryView(CompactMap.this, last);
                    }

                    @Override
                    public void remove() {
                        if (last == -1) {
                            throw new IllegalStateException();
                        }
                        removeAt(last);
                        // After removeAt, the following entry has moved into slot last, so next
                        // steps back to it. Resetting last makes a second remove without a call to
                        // next throw.
                        next = last;
                        last = -1;
                    }
                };
            }
        };
    }
}
