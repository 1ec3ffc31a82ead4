/*
 * Yields at most count items from source through SequenceIterator; a negative count throws at
 * construction, while zero is accepted.
 */
package app.core;

import java.util.Iterator;

public final class TakeSequence implements IterableSource, ItemSource {

    public final IterableSource source;

    public final int count;

    public TakeSequence(IterableSource sequence, int count) {

        this.source = sequence;

        this.count = count;

        if (count < 0) {
            throw new IllegalArgumentException("count must be non-negative, but was " + count + '.');
        }
    }

    @Override
    public Iterator iterator() {

        return new SequenceIterator(this);
    }

    /** Limits this sequence to at most {@code i} items. */
    @Override
    public IterableSource pageAt(int i) {

        // For count 5, pageAt(7) returns this, and pageAt(3) returns a limit of 3 over source
        // rather than over this.
        return i >= count ? this : new TakeSequence(source, i);
    }
}
