/*
 * A lazy view of a source whose items are each passed through mapper as they are read; nothing is
 * mapped before iteration reaches it.
 */
package app.core;

import java.util.Iterator;

public final class MappingSequence implements IterableSource {
    public final IterableSource source;
    public final Mapper mapper;

    public MappingSequence(IterableSource source, Mapper mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public final Iterator iterator() {
        final Iterator items = this.source.iterator();
        return new Iterator() {
            @Override
            public boolean hasNext() {
                return items.hasNext();
            }

            @Override
            public Object next() {
                return MappingSequence.this.mapper.invoke(items.next());
            }
        };
    }
}
