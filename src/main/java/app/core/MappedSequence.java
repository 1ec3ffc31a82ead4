/*
 * A sequence whose items are those of another sequence passed through a mapper, one at a time as
 * they are read.
 */
package app.core;

import java.util.Iterator;

import kotlin.sequences.Sequence;

public final class MappedSequence implements Sequence {
    public final Sequence source;
    public final Mapper mapper;

    public MappedSequence(Sequence source, Mapper mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public Iterator iterator() {
        Iterator items = source.iterator();
        return new Iterator() {
            @Override
            public boolean hasNext() {
                return items.hasNext();
            }

            @Override
            public Object next() {
                return mapper.invoke(items.next());
            }
        };
    }
}
