/*
 * Base of the immutable collections: every mutator throws UnsupportedOperationException. asList
 * gives the elements as an immutable list in iteration order, and copyIntoArray copies them into
 * an array, returning the index after the last one written.
 */
package app.core;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

public abstract class AbstractCollectionBase extends AbstractCollection {
    public static final Object[] EMPTY_ARRAY = new Object[0];

    public BillingConstants asList() {
        Object[] array = toArray(EMPTY_ARRAY);
        return BillingConstants.fromArray(array.length, array);
    }

    /** Copies the elements into dst from index 0 and returns how many were copied. */
    public int copyIntoArray(Object[] dst) {
        int index = 0;
        Iterator iterator = iterator();
        while (iterator.hasNext()) {
            dst[index++] = iterator.next();
        }
        return index;
    }

    @Override
    public final boolean add(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean remove(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection elements) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean removeAll(Collection elements) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean retainAll(Collection elements) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }
}
