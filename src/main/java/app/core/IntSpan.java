/*
 * The integers from first to last, inclusive, stepping by step. last is the final value the
 * step reaches, so iteration stops on it exactly; a step pointing away from the end gives an
 * empty span.
 */
package app.core;

import java.util.Iterator;

public final class IntSpan implements Iterable<Integer> {
    public static final IntSpan EMPTY = new IntSpan(1, 0, 1);

    public final int first;
    public final int last;
    public final int step;

    public IntSpan(int start, int endInclusive, int step) {
        if (step == 0) {
            throw new IllegalArgumentException("Step must be non-zero.");
        }
        this.first = start;
        this.step = step;
        this.last = lastElement(start, endInclusive, step);
    }

    private static int lastElement(int start, int end, int step) {
        if (step > 0 ? start >= end : start <= end) {
            return end;
        }
        long span = step > 0 ? (long) end - start : (long) start - end;
        long rem = span % Math.abs((long) step);
        return (int) (step > 0 ? end - rem : end + rem);
    }

    public final boolean isEmpty() {
        return step > 0 ? first > last : first < last;
    }

    @Override
    public final Iterator<Integer> iterator() {
        return new IntRangeIterator(first, last, step);
    }
}
