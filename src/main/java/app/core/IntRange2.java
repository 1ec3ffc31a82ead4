/*
 * An integer progression from first to last inclusive by step, walked by an IntRangeIterator.
 */
package app.core;

import java.util.Iterator;

public final class IntRange2 implements Iterable {
    public final int first;
    public final int last;
    public final int step;

    public IntRange2(int first, int last, int step) {
        this.first = first;
        this.last = last;
        this.step = step;
    }

    @Override
    public final Iterator iterator() {
        return new IntRangeIterator(first, last, step);
    }
}
