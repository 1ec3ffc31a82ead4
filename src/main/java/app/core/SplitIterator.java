/*
 * Walks the pieces of a SplittingIterable's text. pattern, given the text and the index to search
 * from, answers the next delimiter as a Pair2 of its index and length, or null when there is none.
 * Each piece is the IntRange between two delimiters; the last one runs to the end of the text.
 * A limit above 0 caps the number of pieces, so the last piece then keeps the rest of the text.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class SplitIterator implements Iterator {
    public final SplittingIterable source;
    public int start;
    public int searchFrom;
    public int count;
    public boolean done;

    public SplitIterator(SplittingIterable source) {
        this.source = source;
    }

    @Override
    public final boolean hasNext() {
        return !this.done;
    }

    @Override
    public final Object next() {
        if (this.done) {
            throw new NoSuchElementException();
        }
        CharSequence text = this.source.text;
        int limit = this.source.limit;
        this.count++;
        Pair2 match = null;
        if ((limit <= 0 || this.count < limit) && this.searchFrom <= text.length()) {
            match = (Pair2) this.source.pattern.apply(text, this.searchFrom);
        }
        if (match == null) {
            this.done = true;
            return new IntRange(this.start, text.length() - 1);
        }
        int index = ((Number) match.first).intValue();
        int length = ((Number) match.second).intValue();
        IntRange piece = new IntRange(this.start, index - 1);
        this.start = index + length;
        // An empty delimiter must still move the search on, or it would match at the same place.
        this.searchFrom = this.start + (length == 0 ? 1 : 0);
        return piece;
    }
}
