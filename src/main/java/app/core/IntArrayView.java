/*
 * A fixed-size list of Integers that reads and writes the int array it views, from start up to
 * end; toIntArray copies that slice out directly.
 */
package app.core;

import java.util.AbstractList;
import java.util.RandomAccess;

public final class IntArrayView extends AbstractList<Integer> implements RandomAccess {
    public final int start;
    public final int end;
    public final int[] array;

    public IntArrayView(int start, int end, int[] array) {
        this.start = start;
        this.end = end;
        this.array = array;
    }

    @Override
    public final int size() {
        return this.end - this.start;
    }

    @Override
    public final Integer get(int index) {
        if (index < 0 || index >= size()) {
            throw new IndexOutOfBoundsException("index " + index + " of size " + size());
        }
        return this.array[this.start + index];
    }

    @Override
    public final Integer set(int index, Integer element) {
        Integer old = get(index);
        this.array[this.start + index] = element;
        return old;
    }
}
