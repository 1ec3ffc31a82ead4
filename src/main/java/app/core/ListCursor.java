/*
 * A list iterator that only reads: add, set and remove are refused.
 */
package app.core;

import java.util.ListIterator;

public abstract class ListCursor implements ListIterator {
    @Override
    public final void add(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void set(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
