/*
 * A growable list of objects backed by a plain array. elementCount marks how many leading slots
 * are in use, and the slots after it are spare capacity. Each mutator first calls checkMutable,
 * then shifts or grows the array, and finally increments modCount.
 */
package app.core;

import java.util.Arrays;
import java.util.RandomAccess;

public final class ObjectArrayList extends GuardedList2 implements RandomAccess {
    public Object[] elements;
    public int elementCount;

    @Override
    public void add(int index, Object element) {
        checkMutable();
        // Unlike get and set, index may equal elementCount, which appends at the end.
        if (index < 0 || index > elementCount) {
            throw new IndexOutOfBoundsException(
                    StringFormatter.format(index, elementCount, "Index:", ", Size:"));
        }
        int newCount = elementCount + 1;
        if (elementCount < elements.length) {
            // When there is spare room, the tail shifts right by one in place. With 3 elements,
            // capacity 5 and index 1, slots 1..2 move to 2..3 before slot 1 is overwritten.
            System.arraycopy(elements, index, elements, index + 1, elementCount - index);
        } else {
            int targetCapacity = ArrayCapacity.grow(elements.length, 3, 2, 1, 10);
            Object[] grown = new Object[targetCapacity];
            // The grown array is filled in two pieces, the prefix and then the suffix, which
            // leaves the slot at index free without a second shift.
            System.arraycopy(elements, 0, grown, 0, index);
            System.arraycopy(elements, index, grown, index + 1, elementCount - index);
            elements = grown;
        }
        elements[index] = element;
        elementCount = newCount;
        modCount++;
    }

    public static final Object[] EMPTY_ARRAY = new Object[0];

    /**
     * This must stay below EMPTY_ARRAY because static fields initialize in textual order; placed
     * above it, this line would pass null. The list is built with mutable false.
     */
    public static final ObjectArrayList EMPTY_LIST = new ObjectArrayList(EMPTY_ARRAY, 0, false);

    public ObjectArrayList(Object[] elements, int count, boolean mutable) {
        super(mutable);
        this.elements = elements;
        this.elementCount = count;
    }

    @Override
    public int size() {
        return elementCount;
    }

    @Override
    public RandomAccessList subListOf(int toIndex) {
        // toIndex becomes the length of the new backing array, so it must be at least
        // elementCount. The copy keeps every element, pads with nulls, and the result is always
        // mutable. For example, 3 elements with toIndex 5 give an array of length 5 holding a
        // count of 3.
        if (toIndex < elementCount) throw new IllegalArgumentException();
        Object[] subArray = toIndex == 0
                ? EMPTY_ARRAY
                : java.util.Arrays.copyOf(elements, toIndex);
        return new ObjectArrayList(subArray, elementCount, true);
    }

    @Override
    public Object get(int index) {
        checkIndex(index);
        return elements[index];
    }

    public void checkIndex(int index) {
        if (index < 0 || index >= elementCount) {
            throw new IndexOutOfBoundsException(
                    StringFormatter.format(index, elementCount, "Index:", ", Size:"));
        }
    }

    @Override
    public Object set(int index, Object element) {
        checkMutable();
        checkIndex(index);
        Object prev = elements[index];
        elements[index] = element;
        modCount++;
        return prev;
    }

    @Override
    public boolean add(Object element) {
        checkMutable();
        int newCount = elementCount + 1;
        if (elementCount == elements.length) {
            int targetCapacity = ArrayCapacity.grow(elements.length, 3, 2, 1, 10);
            elements = java.util.Arrays.copyOf(elements, targetCapacity);
        }
        elements[elementCount] = element;
        elementCount = newCount;
        modCount++;
        return true;
    }

    @Override
    public Object remove(int index) {
        checkMutable();
        checkIndex(index);
        Object prev = elements[index];
        int newCount = elementCount - 1;
        // Removing the last element needs no shift.
        if (index < newCount) {
            System.arraycopy(elements, index + 1, elements, index, elementCount - index - 1);
        }
        elementCount = newCount;
        modCount++;
        return prev;
    }
}
