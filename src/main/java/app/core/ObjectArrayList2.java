/*
 * Array-backed random-access list whose mutators first call ensureMutable, so an instance built
 * with mutable false, such as EMPTY_LIST, refuses changes. Elements occupy the first size slots of
 * elements. When the array is full, it grows to the capacity chosen by ArrayGrowth.newCapacity,
 * and every add, remove or set increments modCount. copyWithCapacity gives an editable copy of any
 * list, frozen or not.
 */
package app.core;

import java.util.Arrays;
import java.util.RandomAccess;

public final class ObjectArrayList2 extends FreezableList implements RandomAccess {
    public static final Object[] EMPTY_ARRAY = new Object[0];
    /**
     * Shared empty list, built with mutable false so that its mutators go through the
     * ensureMutable check.
     */
    public static final ObjectArrayList2 EMPTY_LIST = new ObjectArrayList2(ObjectArrayList2.EMPTY_ARRAY, 0, false);
    public Object[] elements;
    /**
     * Count of live elements; slots from size up to elements.length are spare capacity.
     */
    public int size;

    @Override
    public final void add(int index, Object element) {
        ensureMutable();
        if (index >= 0) {
            int size = this.size;
            if (index <= size) {
                int next = index + 1;
                Object[] elements = this.elements;
                int length = elements.length;
                // When there is spare room, the tail shifts one slot right in place; for example,
                // size 3 and index 1 moves slots 1..2 to 2..3.
                if (size < length) {
                    System.arraycopy(elements, index, elements, next, size - index);
                } else {
                    // When the array is full, head and tail are copied into a larger array around
                    // a gap at index, which avoids a second shift.
                    Object[] grown = new Object[ArrayCapacity.grow(length, 3, 2, 1, 10)];
                    System.arraycopy(this.elements, 0, grown, 0, index);
                    System.arraycopy(this.elements, index, grown, next, this.size - index);
                    this.elements = grown;
                }
                this.elements[index] = element;
                this.size++;
                modCount++;
                return;
            }
        }
        // Reached for a negative index or one past size; an index equal to size is allowed and
        // appends.
        throw new IndexOutOfBoundsException(StringFormatter.describeIndex(index, this.size, "Index:", ", Size:"));
    }

    @Override
    public final boolean add(Object element) {
        ensureMutable();
        int size = this.size;
        int length = elements.length;
        // Grows only when every slot is used, so the common case is a single store.
        if (size == length) {
            int capacity = ArrayCapacity.grow(length, 3, 2, 1, 10);
            elements = Arrays.copyOf(elements, capacity);
        }
        elements[this.size++] = element;
        modCount++;
        return true;
    }

    public ObjectArrayList2(Object[] elements, int size, boolean mutable) {
        super(mutable);
        this.elements = elements;
        this.size = size;
    }

    @Override
    public final Object get(int index) {
        checkIndex(index);
        return elements[index];
    }

    // Mutable copy whose backing array holds at least the given number of elements.
    @Override
    public final ListInterface copyWithCapacity(int capacity) {
        // A capacity below size would lose elements, so it is rejected.
        if (capacity < size) {
            throw new IllegalArgumentException();
        }
        // Capacity zero implies size zero, so the shared empty array is reused; otherwise
        // Arrays.copyOf pads the extra slots with null.
        Object[] copy = capacity == 0 ? EMPTY_ARRAY : Arrays.copyOf(elements, capacity);
        return new ObjectArrayList2(copy, size, true);
    }

    public final void checkIndex(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(StringFormatter.describeIndex(index, size, "Index:", ", Size:"));
        }
    }

    @Override
    public final Object remove(int index) {
        ensureMutable();
        checkIndex(index);
        Object[] elements = this.elements;
        Object removed = elements[index];
        int size = this.size;
        // Removing the last element needs no shift; only size shrinks.
        if (index < size - 1) {
            System.arraycopy(elements, index + 1, elements, index, size - index - 1);
        }
        this.size--;
        modCount++;
        return removed;
    }

    @Override
    public final Object set(int index, Object element) {
        ensureMutable();
        checkIndex(index);
        Object[] elements = this.elements;
        Object previous = elements[index];
        elements[index] = element;
        // A set counts as a modification even though the size is unchanged.
        modCount++;
        return previous;
    }

    @Override
    public final int size() {
        return size;
    }
}
