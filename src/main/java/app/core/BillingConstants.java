/*
 * An immutable list over the first size slots of an array, such as a billing query's product
 * list. fromArray wraps an array without copying it; the empty list is shared. DEFAULT_CODE is the
 * iterator of the empty list.
 */
package app.core;

import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

/**
 * Every read is bounded by size rather than by the array's length, so slots past size are never
 * seen. get, listIterator and subList check their indexes against that bound and throw
 * IndexOutOfBoundsException outside it. Every mutator throws UnsupportedOperationException, and
 * iteration goes through BillingResponseCode cursors made by listIterator.
 */
public class BillingConstants extends AbstractCollectionBase implements List, RandomAccess {
    public static final BillingConstants EMPTY = new BillingConstants(EMPTY_ARRAY, 0);
    public static final BillingResponseCode DEFAULT_CODE = new BillingResponseCode(EMPTY, 0);

    public final Object[] elements;
    public final int size;

    public BillingConstants(Object[] elements, int size) {
        this.elements = elements;
        this.size = size;
    }

    /**
     * Size 0 gives the shared EMPTY whatever elements holds. Otherwise the array is kept as given,
     * so later writes to its first size slots show through the list.
     */
    public static BillingConstants fromArray(int size, Object[] elements) {
        return size == 0 ? EMPTY : new BillingConstants(elements, size);
    }

    @Override
    public final BillingConstants asList() {
        return this;
    }

    @Override
    public int copyIntoArray(Object[] dst) {
        // Only the first size slots are copied, so dst needs room for at least size elements. The
        // return value tells the caller how many were written.
        System.arraycopy(elements, 0, dst, 0, size);
        return size;
    }

    @Override
    public Object get(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index " + index + ", size " + size);
        }
        return elements[index];
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public java.util.Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    public ListIterator listIterator(int index) {
        // An index equal to size is allowed and gives a cursor past the last element, so a walk
        // backwards can start there.
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException("index " + index + ", size " + size);
        }
        return new BillingResponseCode(this, index);
    }

    @Override
    public int indexOf(Object o) {
        for (int i = 0; i < size; i++) {
            if (java.util.Objects.equals(elements[i], o)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int lastIndexOf(Object o) {
        for (int i = size - 1; i >= 0; i--) {
            if (java.util.Objects.equals(elements[i], o)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public List subList(int from, int to) {
        if (from < 0 || to > size || from > to) {
            throw new IndexOutOfBoundsException();
        }
        // From 1 to 3 on a list of size 5 copies two elements into a new backing array. An empty
        // range returns EMPTY.
        return fromArray(to - from, java.util.Arrays.copyOfRange(elements, from, to));
    }

    @Override
    public final Object set(int index, Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void add(int index, Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object remove(int index) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(int index, java.util.Collection elements) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // Sizes are compared first, so the walk below never reads past size in elements.
        if (!(other instanceof List) || ((List) other).size() != size) {
            return false;
        }
        int i = 0;
        for (Object element : (List) other) {
            if (!java.util.Objects.equals(elements[i++], element)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 1;
        for (int i = 0; i < size; i++) {
            // This is List's hashCode formula, so an equal list of any other type gets the same
            // hash. For the single element a it gives 31 + a.hashCode().
            hash = 31 * hash + (elements[i] == null ? 0 : elements[i].hashCode());
        }
        return hash;
    }
}
