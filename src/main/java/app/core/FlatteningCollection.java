/*
 * A lazy view that maps each of items through mapper, turns the result into an iterator through
 * flatMapper, and yields the elements of those iterators one after another.
 */
package app.core;

import java.util.Iterator;

public final class FlatteningCollection implements IterableSource {
    public final IterableSource items;
    public final Mapper mapper;
    public final Mapper flatMapper;

    public FlatteningCollection(IterableSource items, Mapper mapper, Mapper flatMapper) {
        this.items = items;
        this.mapper = mapper;
        this.flatMapper = flatMapper;
    }

    @Override // app.core.IterableSource
    public final Iterator iterator() {
        return new FilteringIterator2(this);
    }
}
