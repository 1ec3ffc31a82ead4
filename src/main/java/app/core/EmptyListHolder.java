/*
 * The shared empty, read-only list that stands in for a missing or failed list.
 */
package app.core;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.RandomAccess;

public final class EmptyListHolder extends AbstractList implements RandomAccess, Serializable {
    public static final EmptyListHolder INSTANCE = new EmptyListHolder();

    private EmptyListHolder() {}

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException("Empty list doesn't contain element at index " + index + ".");
    }

    @Override
    public int size() {
        return 0;
    }
}
