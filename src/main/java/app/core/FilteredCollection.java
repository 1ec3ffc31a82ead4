/*
 * A lazy view of items that keeps those whose predicate gives expected: true keeps the accepted
 * items, false the rejected ones.
 */
package app.core;

import java.util.Iterator;

public final class FilteredCollection implements IterableSource {
    public final IterableSource items;
    public final boolean expected;
    public final Mapper predicate;

    public FilteredCollection(IterableSource items, boolean expected, Mapper predicate) {
        this.items = items;
        this.expected = expected;
        this.predicate = predicate;
    }

    @Override // app.core.IterableSource
    public final Iterator iterator() {
        return new FilteringIterator2(this);
    }
}
