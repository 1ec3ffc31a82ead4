/*
 * Compact insertion-ordered map held in two parallel arrays, read and changed by slot index as
 * well as by key. Lookups scan the keys; null keys and values are allowed.
 */
package app.core;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

public class JsonMap extends AbstractMap {
    public Object[] keys;
    public Object[] values;
    public int size;

    public JsonMap(int capacity) {
        this.keys = new Object[Math.max(capacity, 0)];
        this.values = new Object[Math.max(capacity, 0)];
    }

    public int indexOfKey(Object key) {
        for (int i = 0; i < this.size; i++) {
            if (Objects.equals(this.keys[i], key)) {
                return i;
            }
        }
        return -1;
    }

    public Object keyAt(int index) {
        return this.keys[index];
    }

    public Object valueAt(int index) {
        return this.values[index];
    }

    public Object setValueAt(int index, Object value) {
        Object old = this.values[index];
        this.values[index] = value;
        return old;
    }

    public Object removeAt(int index) {
        Object old = this.values[index];
        int tail = this.size - index - 1;
        System.arraycopy(this.keys, index + 1, this.keys, index, tail);
        System.arraycopy(this.values, index + 1, this.values, index, tail);
        this.size--;
        this.keys[this.size] = null;
        this.values[this.size] = null;
        return old;
    }

    public Object removeEntry(int index) {
        return removeAt(index);
    }

    @Override
    public int size() {
        return this.size;
    }

    @Override
    public boolean containsKey(Object key) {
        return indexOfKey(key) >= 0;
    }

    @Override
    public Object get(Object key) {
        int i = indexOfKey(key);
        return i >= 0 ? this.values[i] : null;
    }

    @Override
    public Object put(Object key, Object value) {
        int i = indexOfKey(key);
        if (i >= 0) {
            return setValueAt(i, value);
        }
        if (this.size == this.keys.length) {
            int grown = Math.max(4, this.size * 2);
            this.keys = Arrays.copyOf(this.keys, grown);
            this.values = Arrays.copyOf(this.values, grown);
        }
        this.keys[this.size] = key;
        this.values[this.size] = value;
        this.size++;
        return null;
    }

    @Override
    public Object remove(Object key) {
        int i = indexOfKey(key);
        return i >= 0 ? removeAt(i) : null;
    }

    @Override
    public void clear() {
        Arrays.fill(this.keys, 0, this.size, null);
        Arrays.fill(this.values, 0, this.size, null);
        this.size = 0;
    }

    @Override
    public Set entrySet() {
        return new AbstractSet() {
            @Override
            public Iterator iterator() {
                return new MapEntryIterator(JsonMap.this);
            }

            @Override
            public int size() {
                return JsonMap.this.size;
            }
        };
    }
}
