/*
 * Base of the read-only lists: random access, no changes, and slices that share the storage of the
 * list they come from. A list backed by an array hands out that array and its start and end
 * indexes; isView tells a slice from a list that owns its storage.
 */
package app.core;

import java.util.AbstractList;
import java.util.RandomAccess;

public abstract class ReadOnlyList extends AbstractList implements RandomAccess {

    public abstract boolean isView();

    public Object[] internalArray() {
        return null;
    }

    public int getStartIndex() {
        throw new UnsupportedOperationException();
    }

    public int getEndIndex() {
        throw new UnsupportedOperationException();
    }

    @Override
    public ReadOnlyList subList(int start, int end) {
        LauncherUtils2.checkRangeIndexes(start, end, size());
        int length = end - start;
        return length == size() ? this : new SubListView(this, start, length);
    }
}
