/*
 * Iterator over a MapBackedList's current collection that fails fast: each step first refreshes
 * the list and throws ConcurrentModificationException once its collection was swapped for another.
 * remove also lowers the shared size count and drops the key once the collection is empty.
 */
package app.core;

import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;

public class BaseFlowIterator implements Iterator {
    public final MapBackedList owner;
    public final Collection originalDelegate;
    public final Iterator cursor;

    public BaseFlowIterator(MapBackedList owner) {
        this(owner, owner.delegate instanceof List ? ((List) owner.delegate).listIterator() : owner.delegate.iterator());
    }

    public BaseFlowIterator(MapBackedList owner, Iterator cursor) {
        this.owner = owner;
        this.originalDelegate = owner.delegate;
        this.cursor = cursor;
    }

    public final void checkValid() {
        owner.refreshDelegate();
        if (owner.delegate != originalDelegate) {
            throw new ConcurrentModificationException();
        }
    }

    @Override
    public final boolean hasNext() {
        checkValid();
        return cursor.hasNext();
    }

    @Override
    public final Object next() {
        checkValid();
        return cursor.next();
    }

    @Override
    public final void remove() {
        cursor.remove();
        owner.state.totalSize--;
        owner.removeIfEmpty();
    }
}
