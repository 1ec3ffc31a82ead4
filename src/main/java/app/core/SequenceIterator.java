/*
 * Walks a TakeSequence: the source's items until count of them have been given.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Hands out at most the count's worth of items, lowering left on each next; hasNext turns false
 * once left reaches zero or the source runs out.
 */
public final class SequenceIterator implements Iterator {
    public int left;
    public final Iterator source;

    public SequenceIterator(TakeSequence sequence) {
        this.left = sequence.count;
        this.source = sequence.source.iterator();
    }

    @Override
    public final boolean hasNext() {
        return left > 0 && source.hasNext();
    }

    @Override
    public final Object next() {
        // Only the count is checked here; when the source ends first, the call falls through to
        // source.next.
        if (left == 0) {
            throw new NoSuchElementException();
        }
        left--;
        return source.next();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
