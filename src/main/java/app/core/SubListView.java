/*
 * Read-only window of size elements that starts offset elements into another ReadOnlyList, sharing
 * its storage and shifting every index by offset.
 */
package app.core;

import java.util.Iterator;
import java.util.ListIterator;

public final class SubListView extends ReadOnlyList {
    public final ReadOnlyList backingList;
    public final transient int offset;
    public final transient int size;

    public SubListView(ReadOnlyList backingList, int offset, int size) {
        super();
        this.backingList = backingList;
        this.offset = offset;
        this.size = size;
    }

    @Override
    public final int getStartIndex() {
        return this.backingList.getStartIndex() + this.offset;
    }

    @Override
    public final int getEndIndex() {
        // Start and end are given in the backing storage's coordinates, so end minus start always
        // equals size.
        return this.backingList.getStartIndex() + this.offset + this.size;
    }

    @Override
    public final Object get(int n) {
        LauncherUtils2.checkElementIndex(n, this.size);
        // E.g. with offset 3, get(2) is checked against size and then reads backing element 5.
        return this.backingList.get(n + this.offset);
    }

    @Override
    public final Iterator iterator() {
        return this.listIterator(0);
    }

    @Override
    public final boolean isView() {
        return true;
    }

    @Override
    public final Object[] internalArray() {
        return this.backingList.internalArray();
    }

    @Override
    public final ReadOnlyList subList(int start, int end) {
        LauncherUtils2.checkRangeIndexes(start, end, this.size);
        // Slicing goes to the backing list with shifted bounds rather than wrapping this view:
        // subList(1, 4) with offset 3 becomes backingList.subList(4, 7).
        return this.backingList.subList(start + this.offset, end + this.offset);
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final ListIterator listIterator() {
        return this.listIterator(0);
    }
}
