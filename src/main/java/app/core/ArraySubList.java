/*
 * A view of length elements of an ArrayBackedList from offset on. Reads and writes go through the
 * root list, so changes made through the view show in the list and the view grows and shrinks
 * with its own insertions and removals.
 */
package app.core;

import java.util.AbstractList;
import java.util.RandomAccess;

public final class ArraySubList extends AbstractList implements RandomAccess {
    public final ArrayBackedList root;
    public final ArraySubList parent;
    public final int offset;
    public int length;

    public ArraySubList(Object[] elements, int offset, int length, ArraySubList parent, ArrayBackedList root) {
        this.offset = offset;
        this.length = length;
        this.parent = parent;
        this.root = root;
    }

    private void checkIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
    }

    @Override
    public final int size() {
        return length;
    }

    @Override
    public final Object get(int index) {
        checkIndex(index, length);
        return root.get(offset + index);
    }

    @Override
    public final Object set(int index, Object element) {
        checkIndex(index, length);
        return root.set(offset + index, element);
    }

    @Override
    public final void add(int index, Object element) {
        checkIndex(index, length + 1);
        root.add(offset + index, element);
        length++;
        modCount++;
    }

    @Override
    public final Object remove(int index) {
        checkIndex(index, length);
        Object removed = root.removeAt(offset + index);
        length--;
        modCount++;
        return removed;
    }
}
