/*
 * An iterator over another that hands its values on and can't remove them.
 */
package app.core;

import java.util.Iterator;

public final class WrappedIterator implements Iterator {
    public final Iterator delegate;

    public WrappedIterator(Iterator delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean hasNext() {
        return this.delegate.hasNext();
    }

    @Override
    public Object next() {
        return this.delegate.next();
    }
}
