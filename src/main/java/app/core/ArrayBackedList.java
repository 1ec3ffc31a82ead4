/*
 * Implements a growable List over an Object array, where count marks how many leading slots hold
 * elements and the slots past it are kept null. Public mutators first call checkMutable. Every
 * insertion then goes through insertGap, which grows the array and shifts the tail. Every removal
 * goes through removeAtInternal, removeRange or batchRemove, which shift left and null out the vacated
 * tail. Each structural change bumps the inherited modCount, which getModCount exposes. EMPTY is a
 * shared frozen instance that rejects every checked mutator.
 */
package app.core;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class ArrayBackedList extends AbstractIndexedList implements RandomAccess, Serializable {
    /**
     * Shared zero-capacity instance whose immutable flag is set in the static block, so every
     * mutator that calls checkMutable throws UnsupportedOperationException on it.
     */
    public static final ArrayBackedList EMPTY;

    /**
     * Number of live elements, kept between 0 and elements.length; the removal paths null every
     * slot from count onward.
     */
    public int count;
    /**
     * Backing storage; insertGap replaces it with a larger copy when it fills up, so the array
     * object changes identity on growth.
     */
    public Object[] elements;
    /**
     * Set for EMPTY in the static block; checkMutable throws while it is true.
     */
    public boolean immutable;

    static {
        ArrayBackedList list = new ArrayBackedList(0);
        list.immutable = true;
        EMPTY = list;
    }

    @Override
    public final boolean add(Object element) {
        checkMutable();
        // Appending is an insertion at the current end, so the gap opened by insertGap is the new
        // last slot and nothing is shifted.
        int insertIndex = this.count;

        this.modCount++;
        insertGap(insertIndex, 1);
        this.elements[insertIndex] = element;
        return true;
    }

    @Override
    public final boolean addAll(Collection elements) {
        checkMutable();
        // The size is read once and passed on, so insertAllUnchecked copies exactly that many
        // elements from the iterator; an empty collection returns false but still bumps modCount.
        int addedCount = elements.size();
        insertAllUnchecked(this.count, elements, addedCount);
        return addedCount > 0;
    }

    @Override
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    public final Object[] toArray(Object[] targetArray) {
        // A too-small target is replaced by a fresh array of the target's runtime type holding
        // exactly count elements; otherwise the elements are copied into the target itself.
        if (targetArray.length < this.count) {
            Object[] copy = Arrays.copyOfRange(this.elements, 0, this.count, targetArray.getClass());
            return copy;
        } else {
            ArraySets.copyRange(0, 0, this.count, this.elements, targetArray);
            // When the target has spare room, the slot right after the last element is set to null
            // so a caller can find the end, following the List.toArray contract.
            if (this.count < targetArray.length) {
                targetArray[this.count] = null;
            }
            return targetArray;
        }
    }

    @Override
    public final ListIterator listIterator(int fromIndex) {
        int size = this.count;
        // fromIndex may equal size, which gives an iterator positioned after the last element;
        // anything outside 0..size throws.
        if (fromIndex >= 0 && fromIndex <= size) {
            return new IntentListIterator(this, fromIndex);
        }
        throw new IndexOutOfBoundsException(StringFormat.concatTwoInts(fromIndex, size, "index: ", ", size: ", ""));
    }

    @Override
    public final boolean addAll(int insertIndex, Collection elements) {
        checkMutable();
        int size = this.count;
        // Insertion is allowed at size, which appends; with 3 elements, indexes 0 through 3 are
        // valid.
        if (insertIndex >= 0 && insertIndex <= size) {
            int addedCount = elements.size();
            insertAllUnchecked(insertIndex, elements, addedCount);
            return addedCount > 0;
        }
        throw new IndexOutOfBoundsException(StringFormat.concatTwoInts(insertIndex, size, "index: ", ", size: ", ""));
    }

    @Override
    public final void add(int insertIndex, Object element) {
        checkMutable();
        int size = this.count;
        if (insertIndex >= 0 && insertIndex <= size) {
            this.modCount++;
            insertGap(insertIndex, 1);
            this.elements[insertIndex] = element;
            return;
        }
        throw new IndexOutOfBoundsException(StringFormat.concatTwoInts(insertIndex, size, "index: ", ", size: ", ""));
    }

    @Override
    public final Object[] toArray() {
        Object[] values = this.elements;
        int size = this.count;
        kotlin.collections.ArraysKt.copyOfRangeToIndexCheck(size, values.length);
        return Arrays.copyOfRange(values, 0, size);
    }

    /**
     * Allocates exactly capacity slots with count 0; a capacity of 0 is allowed, and the first add
     * grows the array to one slot.
     */
    public ArrayBackedList(int capacity) {
        super(0);
        if (capacity < 0) {
            throw new IllegalArgumentException("capacity must be non-negative.");
        }
        this.elements = new Object[capacity];
    }

    /**
     * Static accessor for the inherited modCount of the given list.
     */
    public static final int getModCount(ArrayBackedList list) {
        return list.modCount;
    }

    @Override
    public final int getSize() {
        return this.count;
    }

    /**
     * Inserts without checkMutable or an index check, so the caller must ensure the list is
     * mutable and 0 <= insertIndex <= count.
     */
    public final void insertUnchecked(int insertIndex, Object element) {
        this.modCount++;
        insertGap(insertIndex, 1);
        this.elements[insertIndex] = element;
    }

    /**
     * Same unchecked contract as insertUnchecked; addedCount must equal the number of elements the
     * collection's iterator yields, since the gap is opened for addedCount slots before the
     * iterator is read.
     */
    public final void insertAllUnchecked(int insertIndex, Collection elements, int addedCount) {
        this.modCount++;
        insertGap(insertIndex, addedCount);
        Iterator iterator = elements.iterator();
        for (int offset = 0; offset < addedCount; offset++) {
            this.elements[insertIndex + offset] = iterator.next();
        }
    }

    // Grows the backing array when needed and shifts the tail to open a gap of the given size.
    public final void insertGap(int insertIndex, int count) {
        // A sum that overflows int turns negative, which is reported as OutOfMemoryError rather
        // than allocating a wrong-sized array.
        int newCount = this.count + count;
        if (newCount < 0) {
            throw new OutOfMemoryError();
        }
        if (newCount > this.elements.length) {
            int oldCapacity = this.elements.length;
            // Capacity grows by half: 10 slots become 15, while 1 slot stays 1 (1 >> 1 is 0) and
            // is then raised to newCount, here 2.
            int newCapacity = oldCapacity + (oldCapacity >> 1);
            // Subtracting instead of comparing directly keeps the test correct when the
            // half-growth overflowed; a bulk insert larger than the growth also lands here and
            // gets exactly newCount slots.
            if (newCapacity - newCount < 0) {
                newCapacity = newCount;
            }
            // Capacity is capped at 2147483639, and only a request beyond that cap gets
            // Integer.MAX_VALUE.
            if (newCapacity - 2147483639 > 0) {
                newCapacity = newCount > 2147483639 ? Integer.MAX_VALUE : 2147483639;
            }
            this.elements = Arrays.copyOf(this.elements, newCapacity);
        }
        // Tail elements from insertIndex up to the old count move right by count; this must run
        // before count is raised, because the old count bounds the copied range.
        ArraySets.copyRange(insertIndex + count, insertIndex, this.count, this.elements, this.elements);
        this.count += count;
    }

    /**
     * Removes without checkMutable or a bounds check; callers must pass 0 <= removeIndex < count.
     */
    public final Object removeAtInternal(int removeIndex) {
        this.modCount++;
        Object removed = this.elements[removeIndex];
        ArraySets.copyRange(removeIndex, removeIndex + 1, this.count, this.elements, this.elements);
        // The vacated last slot is nulled so the array holds no reference to a removed element;
        // removing index 1 of [a, b, c] shifts c left and clears slot 2.
        this.elements[this.count - 1] = null;
        this.count--;
        return removed;
    }

    @Override
    public final void clear() {
        checkMutable();
        // Passes count as the length to removeRange, which empties the list and nulls every slot
        // while keeping the array's capacity.
        removeRange(0, this.count);
    }

    @Override
    public final boolean equals(Object value) {
        if (value == this) {
            return true;
        }
        // Any List can be equal, not just this class; once the sizes match, elements are compared
        // pairwise with equalsNullSafe through the other list's get.
        if (!(value instanceof List)) {
            return false;
        }

        List otherList = (List) value;
        Object[] values = this.elements;
        int size = this.count;
        if (size != otherList.size()) {
            return false;
        }

        for (int index = 0; index < size; index++) {
            if (!AppHelpers2.equalsNullSafe(values[index], otherList.get(index))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final Object get(int index) {
        int size = this.count;
        if (index >= 0 && index < size) {
            return this.elements[index];
        }
        throw new IndexOutOfBoundsException(StringFormat.concatTwoInts(index, size, "index: ", ", size: ", ""));
    }

    @Override
    public final int hashCode() {
        Object[] values = this.elements;
        int size = this.count;
        int result = 1;

        for (int index = 0; index < size; index++) {
            Object value = values[index];
            result = (result * 31) + (value != null ? value.hashCode() : 0);
        }
        return result;
    }

    /**
     * The second argument acts as a length, not an end index: elements from fromIndex + toIndex
     * onward move down to fromIndex, the last toIndex slots are nulled and count drops by toIndex.
     * With fromIndex 0, as in clear, both readings agree. No mutability or range check is made.
     */
    public final void removeRange(int fromIndex, int toIndex) {
        // Removing nothing leaves modCount unchanged, so clearing an empty list does not count as
        // a modification.
        if (toIndex > 0) {
            this.modCount++;
        }
        ArraySets.copyRange(fromIndex, fromIndex + toIndex, this.count, this.elements, this.elements);
        PlayerUtils.clearRange(this.elements, this.count - toIndex, this.count);
        this.count -= toIndex;
    }

    @Override
    public final int indexOf(Object value) {
        // Scans from the front with equalsNullSafe, so a null argument finds the first null
        // element; lastIndexOf does the same scan backward.
        for (int index = 0; index < this.count; index++) {
            if (AppHelpers2.equalsNullSafe(this.elements[index], value)) {
                return index;
            }
        }
        return -1;
    }

    @Override
    public final boolean isEmpty() {
        return this.count == 0;
    }

    @Override
    public final Iterator iterator() {
        return listIterator(0);
    }

    public final void checkMutable() {
        if (this.immutable) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public final int lastIndexOf(Object value) {
        for (int index = this.count - 1; index >= 0; index--) {
            if (AppHelpers2.equalsNullSafe(this.elements[index], value)) {
                return index;
            }
        }
        return -1;
    }

    /**
     * Removes and returns the element at index after the mutability and bounds checks;
     * remove(Object) reuses it after locating the index.
     */
    @Override
    public final Object removeAt(int index) {
        checkMutable();
        int size = this.count;
        if (index >= 0 && index < size) {
            return removeAtInternal(index);
        }
        throw new IndexOutOfBoundsException(StringFormat.concatTwoInts(index, size, "index: ", ", size: ", ""));
    }

    // Moves the elements whose membership matches keepElements to the front, clears the rest
    // and returns how many were removed.
    public final int batchRemove(int fromIndex, int length, Collection collection, boolean keepElements) {
        // Compacts in place with two cursors, retainedCount as the write position and index as the
        // read position, so each kept element moves at most once. With [a, b, c, d], collection
        // {b, d} and keepElements false, a and c end in slots 0 and 1, removedCount is 2, slots 2
        // and 3 are nulled and count becomes 2.
        int retainedCount = 0;
        int index = 0;
        while (index < length) {
            if (collection.contains(this.elements[fromIndex + index]) == keepElements) {
                this.elements[fromIndex + retainedCount] = this.elements[fromIndex + index];
                retainedCount++;
            }
            index++;
        }

        int removedCount = length - retainedCount;
        // Elements after the processed window move down to close the gap left by the removed ones;
        // when the window reaches count, as in removeAll and retainAll, nothing is moved.
        ArraySets.copyRange(fromIndex + retainedCount, fromIndex + length, this.count, this.elements, this.elements);
        PlayerUtils.clearRange(this.elements, this.count - removedCount, this.count);
        if (removedCount > 0) {
            this.modCount++;
        }
        this.count -= removedCount;
        return removedCount;
    }

    @Override
    public final boolean remove(Object value) {
        checkMutable();
        // Only the first equal element is removed; the return value reports whether one was found.
        int index = indexOf(value);
        if (index >= 0) {
            removeAt(index);
        }
        return index >= 0;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        checkMutable();
        return batchRemove(0, this.count, collection, false) > 0;
    }

    @Override
    public final boolean retainAll(Collection collection) {
        checkMutable();
        return batchRemove(0, this.count, collection, true) > 0;
    }

    @Override
    public final Object set(int index, Object value) {
        // Replacing an element is not a structural change, so modCount is left as is.
        checkMutable();
        int size = this.count;
        if (index >= 0 && index < size) {
            Object previous = this.elements[index];
            this.elements[index] = value;
            return previous;
        }
        throw new IndexOutOfBoundsException(StringFormat.concatTwoInts(index, size, "index: ", ", size: ", ""));
    }

    @Override
    public final List subList(int startIndex, int endIndex) {
        // Bounds are checked against count, and the sub list receives the current backing array,
        // the start offset, the length and a reference to this list.
        ContextValidator.checkSubListRange(startIndex, endIndex, this.count);
        return new ArraySubList(this.elements, startIndex, endIndex - startIndex, null, this);
    }

    @Override
    public final String toString() {
        return PlayerUtils.joinValues(this.elements, 0, this.count, this);
    }
}
