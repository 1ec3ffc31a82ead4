/*
 * The integers from first to last inclusive, taken step by step; iterating yields them in order
 * through an IntRangeIterator, and an empty range (first past last for the step) yields none.
 */
package app.core;

import java.util.Iterator;

public class IntRange implements Iterable {
    public final int first;
    public final int last;
    public final int step;

    public IntRange(int first, int last, int step) {
        this.first = first;
        this.last = last;
        this.step = step;
    }

    public IntRange(int first, int last) {
        this(first, last, 1);
    }

    @Override
    public Iterator iterator() {
        return new IntRangeIterator(this.first, this.last, this.step);
    }
}
