/*
 * A read-only view of items whose elements are passed through mapper as they are read;
 * ViewTreeIterator in mode 0 does the walking.
 */
package app.core;

import java.util.Iterator;

public final class MappedCollection implements Iterable {
    public final Iterable items;
    public final Mapper mapper;

    public MappedCollection(Iterable items, Mapper mapper) {
        this.items = items;
        this.mapper = mapper;
    }

    @Override
    public Iterator iterator() {
        return new ViewTreeIterator(this);
    }
}
