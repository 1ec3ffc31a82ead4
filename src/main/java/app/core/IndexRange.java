/*
 * The ints from first to last inclusive, stepping by step. Iterating gives an IntRangeIterator, so
 * callers can read its hasNext flag and take plain ints with nextInt.
 */
package app.core;

import java.util.Iterator;

public class IndexRange implements Iterable<Integer> {
    public final int first;
    public final int last;
    public final int step;

    public IndexRange(int first, int last, int step) {
        this.first = first;
        this.last = last;
        this.step = step;
    }

    @Override
    public Iterator<Integer> iterator() {
        return new IntRangeIterator(first, last, step);
    }
}
