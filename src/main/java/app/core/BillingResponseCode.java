/*
 * A read-only iterator over an immutable list, both ways from a start index.
 */
package app.core;

import java.util.ListIterator;
import java.util.NoSuchElementException;

/**
 * Walks the list's elements array both ways from a start index, within 0 and the list's size.
 * position is the index that next returns, and previous first steps it back. Every change through
 * the iterator is refused.
 */
public final class BillingResponseCode implements ListIterator {
    public final BillingConstants list;
    public int position;

    public BillingResponseCode(BillingConstants list, int position) {
        this.list = list;
        this.position = position;
    }

    @Override
    public boolean hasNext() {
        return position < list.size;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return list.elements[position++];
    }

    @Override
    public boolean hasPrevious() {
        return position > 0;
    }

    @Override
    public Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        // Stepping back before the read makes previous return what next just returned: from
        // position 2, next gives element 2, then previous gives element 2 again.
        return list.elements[--position];
    }

    @Override
    public int nextIndex() {
        return position;
    }

    @Override
    public int previousIndex() {
        return position - 1;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void set(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void add(Object element) {
        throw new UnsupportedOperationException();
    }
}
