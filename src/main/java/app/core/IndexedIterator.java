/*
 * Iterates a JsonMap's keys or values, or a ArraySet's elements, by position, and supports
 * removing the element last returned. kind picks what next returns: 0 keys, 1 values, and any
 * other value set elements. index is the next position and size the bound; remove adjusts both.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IndexedIterator implements Iterator, IteratorMarker {
    public Object source;
    public int kind;
    public int index;
    public int size;
    public boolean canRemove;

    /**
     * The set constructor fixes kind 2, so next reads the set's values array directly.
     */
    public IndexedIterator(ArraySet set) {
        this(set.size);
        kind = 2;
        source = set;
    }

    public IndexedIterator(JsonMap map, int type) {
        this(map.size);
        kind = type;
        source = map;
    }

    public IndexedIterator(int size) {
        this.size = size;
    }

    @Override
    public final boolean hasNext() {
        return index < size;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        int i = index;
        Object result;
        switch (kind) {
            case 0:
                result = ((JsonMap) source).keyAt(i);
                break;
            case 1:
                result = ((JsonMap) source).valueAt(i);
                break;
            default:
                result = ((ArraySet) source).values[i];
                break;
        }
        index = i + 1;
        canRemove = true;
        return result;
    }

    @Override
    public final void remove() {
        if (!canRemove) {
            throw new IllegalStateException("Call next() before removing an element.");
        }
        // Steps index back to the removed position and shrinks size by one, so iteration resumes
        // there within the reduced count; e.g. with size 5, after next returned position 2, index
        // becomes 2 and size 4.
        int i = index - 1;
        index = i;
        switch (kind) {
            case 0:
            case 1:
                ((JsonMap) source).removeEntry(i);
                break;
            default:
                ((ArraySet) source).removeAt(i);
                break;
        }
        size--;
        // Only one remove is allowed per call to next.
        canRemove = false;
    }
}
