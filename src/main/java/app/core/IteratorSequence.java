/*
 * A sequence over an iterator that is already open: iterating hands out that iterator.
 */
package app.core;

import java.util.Iterator;

import kotlin.sequences.Sequence;

public final class IteratorSequence implements Sequence {
    public final int kind;
    public final Iterator source;

    public IteratorSequence(int kind, Iterator source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public Iterator iterator() {
        return source;
    }
}
