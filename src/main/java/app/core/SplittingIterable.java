/*
 * Iterable over pieces of a text. It keeps the text, a limit and a PairMapper, and each iterator()
 * call returns a new SplitIterator built on this object.
 */
package app.core;

import java.util.Iterator;

public final class SplittingIterable implements IterableSource {
    public final CharSequence text;
    public final int limit;
    public final PairMapper pattern;

    public SplittingIterable(CharSequence charSequence, int i, PairMapper pairMapper) {
        this.text = charSequence;
        this.limit = i;
        this.pattern = pairMapper;
    }

    @Override
    public final Iterator iterator() {
        return new SplitIterator(this);
    }
}
