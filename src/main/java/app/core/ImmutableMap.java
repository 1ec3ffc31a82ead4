/*
 * A set that can't be changed once made (the key set of an immutable map is one). Changes throw;
 * asList gives its elements as an immutable list, copyIntoArray copies them into an array, and
 * isPartialView tells whether it only shows a part of a larger structure.
 */
package app.core;

import java.util.AbstractSet;

import core.ImmutableList;

public abstract class ImmutableMap extends AbstractSet {
    public boolean isPartialView() {
        return false;
    }

    /** Copies the elements into array from index start on and returns the index after the last. */
    public int copyIntoArray(int start, Object[] array) {
        for (Object element : this) {
            array[start++] = element;
        }
        return start;
    }

    public abstract ImmutableList asList();

    @Override
    public final boolean add(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean remove(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }
}
