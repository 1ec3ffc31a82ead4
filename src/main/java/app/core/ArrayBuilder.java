/*
 * Growable object buffer behind builders. It keeps a backing array, a count of used slots and a
 * flag that marks the array as shared, so the array is copied before the next write. Subclasses
 * define appendElement for single items.
 */
package app.core;

import java.util.Arrays;
import java.util.Collection;

public abstract class ArrayBuilder {
    public Object[] contents;
    public boolean sharedBuffer;
    public int size;

    public ArrayBuilder(int i) {
        MediaUtil.checkNonNegative(i, "initialCapacity");
        this.contents = new Object[i];
        this.size = 0;
    }

    public static int newCapacity(int i, int i2) {
        // A negative required size means size plus the addition overflowed int, so it is rejected.
        if (i2 >= 0) {
            if (i2 <= i) {
                return i;
            }
            // Grows by about 1.5x; if that is still short, jumps to the next power of two.
            // Example: old 10, needed 20 gives 16, which is short, so it becomes highestOneBit(19)
            // << 1 = 32.
            int i3 = i + (i >> 1) + 1;
            if (i3 < i2) {
                i3 = Integer.highestOneBit(i2 - 1) << 1;
            }
            // A growth that overflows int is capped at Integer.MAX_VALUE.
            return i3 < 0 ? Integer.MAX_VALUE : i3;
        }
        throw new IllegalArgumentException("cannot store more than MAX_VALUE elements");
    }

    public abstract ArrayBuilder appendElement(Object obj);

    public final void addAll(Object... objArr) {
        DelayUtil.checkElementsNotNull(objArr.length, objArr);
        ensureCapacity(objArr.length);
        System.arraycopy(objArr, 0, this.contents, this.size, objArr.length);
        this.size += objArr.length;
    }

    public final void ensureCapacity(int i) {
        Object[] objArr = this.contents;
        int newCapacity = newCapacity(objArr.length, i + this.size);
        // A shared array is copied even when it is already big enough, so this builder never
        // writes into an array another holder sees.
        if (newCapacity > objArr.length || this.sharedBuffer) {
            this.contents = Arrays.copyOf(this.contents, newCapacity);
            this.sharedBuffer = false;
        }
    }

    public final void add(Object obj) {
        // Calling getClass rejects a null element with NullPointerException before any state
        // changes.
        obj.getClass();
        ensureCapacity(1);
        Object[] objArr = this.contents;
        int i = this.size;
        this.size = i + 1;
        objArr[i] = obj;
    }

    public final void addAllIterable(Iterable iterable) {
        if (iterable instanceof Collection) {
            Collection collection = (Collection) iterable;
            ensureCapacity(collection.size());
            if (collection instanceof CopyableCollection) {
                // Fast path: the collection copies itself into the buffer after the used slots and
                // returns the new size.
                this.size = ((CopyableCollection) collection).copyIntoArray(this.size, this.contents);
                return;
            }
        }
        for (Object obj : iterable) {
            appendElement(obj);
        }
    }
}
