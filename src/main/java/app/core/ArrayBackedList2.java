/*
 * Exposes an enum-constant array as a fixed-size random-access list: size and get read the array directly,
 * and the search methods accept any object but answer only for enum constants.
 */
package app.core;

import java.util.RandomAccess;

public final class ArrayBackedList2 extends else_ implements RandomAccess {
    public final Enum[] items;

    public ArrayBackedList2(Enum[] items, int[] table) {
        super(0);
        this.items = items;
    }

    @Override
    public final int I() {
        return this.items.length;
    }

    @Override
    public final boolean contains(Object obj) {
        // Null and objects of other types fail this check, so they are reported absent before any
        // typed lookup runs.
        if (!(obj instanceof Enum)) {
            return false;
        }
        return super.contains((Enum)obj);
    }

    @Override
    public final Object get(int i) {
        // No range check here; an index outside 0 to length-1 throws
        // ArrayIndexOutOfBoundsException.
        return this.items[i];
    }

    @Override
    public final int indexOf(Object obj) {
        if (!(obj instanceof Enum)) {
            return -1;
        }
        return super.indexOf((Enum)obj);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof Enum)) {
            return -1;
        }
        return super.lastIndexOf((Enum)obj);
    }
}
