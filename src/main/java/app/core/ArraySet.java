/*
 * Set that keeps its elements in a values array, with each element's hash in the parallel hashes
 * array; only the first size slots are in use. AppUtils.indexOfKey locates an element by hash and
 * returns its slot, or a negative number whose complement is the slot to insert at. add, contains
 * and remove all rely on it, so add must insert exactly there. add grows the arrays, removeAt
 * shifts or shrinks them, and both throw ConcurrentModificationException if size changes under
 * them.
 */
package app.core;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.Set;

/**
 * Set backed by parallel arrays of hash codes and values.
 */
public final class ArraySet implements Collection, Set, KMappedMarker {
    /**
     * Start as shared empty arrays, which are swapped out before any write because add grows when
     * size reaches capacity.
     */
    public int[] hashes = ContextValidator.EMPTY_HASHES;
    public Object[] values = ContextValidator.EMPTY_VALUES;
    public int size;

    /**
     * A capacity of zero or less keeps the shared empty arrays.
     */
    public ArraySet(int capacity) {
        if (capacity > 0) {
            this.hashes = new int[capacity];
            this.values = new Object[capacity];
        }
    }

    public final Object removeAt(int index) {
        int i;
        final int oldSize = this.size;
        final Object[] oldValues = this.values;
        final Object oldValue = oldValues[index];
        // Removing the only element drops both arrays for the shared empty ones instead of
        // clearing slots.
        if (oldSize <= 1) {
            // Now empty.
            this.clear();
            return oldValue;
        } else {
            final int newSize = oldSize - 1;
            final int[] hashes = this.hashes;
            // Shifts in place unless the arrays exceed 8 slots and are under a third full; for
            // example, 30 slots holding 9 elements fall through to reallocation.
            if ((hashes.length <= 8) || (oldSize >= hashes.length / 3)) {
                if (index < newSize) {
                    i = index + 1;
                    ArraySets.copyHashes(index, i, oldSize, hashes, hashes);
                    final Object[] newValues = this.values;
                    ArraySets.copyValues(index, i, oldSize, newValues, newValues);
                }
                // Clears the vacated last slot so the removed object is not kept reachable.
                this.values[newSize] = null;
            } else {
                // New capacity is 1.5 times the old size with a floor of 8: 9 elements give 9 + 4
                // = 13 slots.
                i = oldSize > 8 ? (oldSize + (oldSize >> 1)) : 8;
                final int[] newHashes = this.hashes = new int[i];
                final Object[] newValues = this.values = new Object[i];
                // Copies the part before index, then the part after it shifted down by one,
                // skipping the removed slot.
                if (index > 0) {
                    System.arraycopy(
                            hashes,
                            0,
                            newHashes,
                            0,
                            index);
                    ArraySets.copyValuesTo(0, index, 6, oldValues, newValues);
                }
                if (index < newSize) {
                    i = index + 1;
                    ArraySets.copyHashes(index, i, oldSize, hashes, this.hashes);
                    ArraySets.copyValues(index, i, oldSize, oldValues, this.values);
                }
            }
            // A size changed during the copies means another writer touched the set, so the
            // removal is not committed.
            if (oldSize != this.size) {
                throw new ConcurrentModificationException();
            } else {
                this.size = newSize;
                return oldValue;
            }
        }
    }

    @Override
    public final boolean add(Object element) {
        final int oldSize = this.size;
        final int index1;
        final int hash;
        if (element == null) {
            // null is looked up and stored with hash 0.
            index1 = AppUtils.indexOfKey(this, null, 0);
            hash = 0;
        } else {
            hash = element.hashCode();
            index1 = AppUtils.indexOfKey(this, element, hash);
        }
        if (index1 >= 0) {
            return false;
        }
        // Not found: the complement of the result is the insertion slot.
        final int index = ~index1;
        final int[] oldHashes = this.hashes;
        if (oldSize >= oldHashes.length) {
            // Growth steps when full: under 4 elements to 4 slots, under 8 to 8, then 1.5 times,
            // so 0, 4, 8, 12, 18.
            final int n = (oldSize >= 8 ? (oldSize + (oldSize >> 1)) :
                    (oldSize >= 4 ? 8 : 4));
            final Object[] oldValues = this.values;
            final int[] newHashes = this.hashes = new int[n];
            this.values = new Object[n];
            if (oldSize != this.size) {
                throw new ConcurrentModificationException();
            }
            if (newHashes.length != 0) {
                System.arraycopy(
                        oldHashes, 0,
                        newHashes, 0,
                        oldHashes.length);
                ArraySets.copyValuesTo(0, oldValues.length, 6, oldValues, this.values);
            }
        }
        // Shifts the elements from index onward one slot right to free index.
        if (index < oldSize) {
            final int n2 = index + 1;
            final int[] hashes = this.hashes;
            ArraySets.copyHashes(n2, index, oldSize, hashes, hashes);
            final Object[] values = this.values;
            ArraySets.copyValues(n2, index, oldSize, values, values);
        }
        // The final size and bounds check guards against a change made during the lookup or the
        // copies.
        if (oldSize == this.size && index < this.hashes.length) {
            this.hashes[index] = hash;
            this.values[index] = element;
            ++this.size;
            return true;
        }
        throw new ConcurrentModificationException();
    }

    @Override
    public final boolean addAll(Collection collection) {
        final int oldSize = this.size;
        // Sizes the arrays for every incoming element up front, so duplicates or elements already
        // present leave spare slots; add still does the actual inserting.
        int additional = collection.size();
        int size = oldSize + additional;

        final int oldSize2 = this.size;
        final int[] oldHashes = this.hashes;
        if (oldHashes.length < size) {
            final Object[] oldValues = this.values;
            this.hashes = new int[size];
            this.values = new Object[size];
            if (oldSize2 >0) {
                System.arraycopy(oldHashes, 0, this.hashes, 0, oldSize2);
                ArraySets.copyValuesTo(0, this.size, 6, oldValues, this.values);
            }
        }
        if (this.size != oldSize2) {
            throw new ConcurrentModificationException();
        }
        boolean added = false;
        for (Object element : collection) {
            added |= this.add(element);
        }
        return added;
    }

    @Override
    public final void clear() {
        // Only a non-empty set swaps in the shared empty arrays, so clearing an empty set
        // allocates and writes nothing.
        if (this.size != 0) {
            this.hashes = ContextValidator.EMPTY_HASHES;
            this.values = ContextValidator.EMPTY_VALUES;
            this.size = 0;
        }
        if (this.size != 0) {
            throw new ConcurrentModificationException();
        }
   }

    @Override
    public final boolean contains(Object element) {
        int index;
        if (element == null) {
            index = AppUtils.indexOfKey(this, null, 0);
        } else {
            index = AppUtils.indexOfKey(this, element, element.hashCode());
        }
        return index >= 0;
    }

    @Override
    public final boolean containsAll(Collection collection) {
        for (Object element : collection) {
            if (!this.contains(element)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Any Set of equal size that contains every element here is equal, whatever its class.
        if (object instanceof Set) {
            Set set = (Set) object;
            if (this.size != set.size()) {
                return false;
            }
            try {
                int index = 0;
                for (int oldSize = this.size; index < oldSize; ++index) {
                    if (!set.contains(this.values[index])) {
                        return false;
                    }
                }
                return true;
            } catch (NullPointerException objectCastException) {
                return false;
            } catch (ClassCastException oldSize) {
                return false;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Sums the stored hashes, with null adding 0, so equal sets hash equally even against
        // other Set types.
        final int[] oldHashes = this.hashes;
        int result = 0;
        for (int i = 0, oldSize = this.size; i < oldSize; i++) {
            result += oldHashes[i];
        }
        return result;
    }

    @Override
    public final boolean isEmpty() {
        return this.size <= 0;
    }

    @Override
    public final Iterator iterator() {
        return new IndexedIterator(this);
    }

    @Override
    public final boolean remove(Object element) {
        int index;
        if (element == null) {
            index = AppUtils.indexOfKey(this, null, 0);
        } else {
            index = AppUtils.indexOfKey(this, element, element.hashCode());
        }
        if (index >= 0) {
            this.removeAt(index);
            return true;
        }
        return false;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        boolean removed = false;
        for (Object element : collection) {
            removed |= remove(element);
        }
        return removed;
    }

    @Override
    public final boolean retainAll(Collection collection) {
        boolean removed = false;
        // Walks from the end, so removeAt shifting later slots down never skips an unvisited
        // element.
        for (int i = this.size - 1; -1 < i; --i) {
            if (!CollectionUtils.containsItem(collection, this.values[i])) {
                this.removeAt(i);
                removed = true;
            }
        }
        return removed;
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final Object[] toArray() {
        final Object[] oldValues = this.values;
        int oldSize = this.size;
        int size = oldValues.length;
        kotlin.collections.ArraysKt.copyOfRangeToIndexCheck(oldSize, size);
        return Arrays.copyOfRange(oldValues, 0, oldSize);
    }

    @Override
    public final Object[] toArray(Object[] destination) {
        final int oldSize = this.size;
        // A too-small destination is replaced by a new array of the same component type; a larger
        // one gets null right after the last element, marking the end of the copied elements.
        if (destination.length < oldSize) {
            Class<?> elementType = destination.getClass().getComponentType();
            destination = (Object[]) Array.newInstance(elementType, oldSize);
        } else if (destination.length > oldSize) {
            destination[oldSize] = null;
        }
        int destinationIndex = 0;
        int sourceIndex = 0;
        int endIndex = this.size; // excl
        Object[] sourceArray = values;
        Object[] destinationArray = destination;
        ArraySets.copyValues(destinationIndex, sourceIndex, endIndex, sourceArray, destinationArray);
        return destination;
    }

    @Override
    public final String toString() {
        if (this.isEmpty()) {
            return "{}";
        } else {
            // The capacity is only an estimate of 14 characters per element; the builder grows as
            // needed.
            StringBuilder buffer = new StringBuilder(this.size * 14);
            buffer.append('{');
            for (int i = 0, oldSize = this.size; i < oldSize; i++) {
                if (i > 0) {
                    buffer.append(", ");
                }
                Object value = values[i];
                // Printing the set as its own element would recurse, so it is written as text
                // instead.
                if (value != this) {
                    buffer.append(value);
                } else {
                    buffer.append("(this Set)");
                }
            }
            buffer.append('}');
            return buffer.toString();
        }
    }

}
