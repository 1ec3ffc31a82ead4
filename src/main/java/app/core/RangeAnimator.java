/*
 * Holds an input range, an output range and an offset, and computes output once, at construction,
 * by passing inputStart through interpolate.
 */
package app.core;

import androidx.media3.common.util.Util;

public final class RangeAnimator {
    public long cursor;
    public long inputEnd;
    public final long inputStart;
    public long output;
    public long outputEnd;
    public long outputStart;
    public final long value;
    public final long offset;

    public RangeAnimator(long value, long inputStart, long inputEnd, long outputStart, long outputEnd, long offset) {
        this.value = value;
        this.inputStart = inputStart;
        this.cursor = 0L;
        this.inputEnd = inputEnd;
        this.outputStart = outputStart;
        this.outputEnd = outputEnd;
        this.offset = offset;
        // The source range passed is 0 to inputEnd, with inputStart as the position, so inputStart
        // is measured from 0.
        this.output = interpolate(inputStart, 0L, inputEnd, outputStart, outputEnd, offset);
    }

    /**
     * Maps position linearly from the from-range onto the to-range, subtracts offset and a
     * twentieth of the scaled amount, then clamps the result to toStart..toEnd-1. For example,
     * position 50 over 0..100 into 0..200 with offset 0 gives 100 - 5 = 95. When either range's
     * end exceeds its start by less than 2, toStart is returned.
     */
    public static long interpolate(long position, long fromStart, long fromEnd, long toStart, long toEnd, long offset) {
        if (toStart + 1L < toEnd && fromStart + 1L < fromEnd) {
            long scaled = (long) ((position - fromStart) * ((float) (toEnd - toStart) / (fromEnd - fromStart)));
            return Util.constrainValue(scaled + toStart - offset - scaled / 20L, toStart, toEnd - 1L);
        }
        return toStart;
    }
}
