/*
 * Seek map that converts between two parallel long arrays of equal length by linear interpolation
 * between neighbouring entries. getSeekPoints clamps a time, searches the positionsBytes array and
 * reads the answer from timesUs. getTimeUsForPosition goes the other way; both use interpolate.
 */
package app.core;

import android.util.Pair;
import androidx.media3.common.util.Util;

public final class SeekMap2 implements MasterSeekMap {
    public final long durationUs;

    public final long[] positionsBytes;
    public final long[] timesUs;

    public final long getUnknownDuration() {
        return -1;
    }

    public final int getSeekType() {
        return -2147483647;
    }

    public final boolean isSeekable() {
        return true;
    }

    public final long getDurationUs() {
        return this.durationUs;
    }

    public SeekMap2(long durationUs, long[] times, long[] positions) {
        this.timesUs = times;
        this.positionsBytes = positions;
        // When durationUs is the sentinel -9223372036854775807, the duration comes from the last
        // entry of positions through Util.msToUs, so positions must not be empty.
        this.durationUs = durationUs == -9223372036854775807L ? Util.msToUs(positions[positions.length - 1]) : durationUs;
    }

    public final SeekPair getSeekPoints(long timeUs) {
        Pair pair = interpolate(Util.usToMs(Util.constrainValue(timeUs, 0L, this.durationUs)), this.positionsBytes, this.timesUs);
        SeekPoint seekPoint = new SeekPoint(Util.msToUs(((Long) pair.first).longValue()), ((Long) pair.second).longValue());
        return new SeekPair(seekPoint, seekPoint);
    }

    public final long getTimeUsForPosition(long positionBytes) {
        return Util.msToUs(((Long) SeekMap2.interpolate(positionBytes, this.timesUs, this.positionsBytes).second).longValue());
    }

    public static Pair interpolate(long value, long[] from, long[] to) {
        // The floor index marks the start of the segment; when it is the last entry, that entry's
        // pair is returned and value itself is dropped.
        int binarySearchFloor = Util.binarySearchFloor(from, value, true, true);
        long fromStart = from[binarySearchFloor];
        long toStart = to[binarySearchFloor];
        int nextIndex = binarySearchFloor + 1;
        if (nextIndex == from.length) {
            return Pair.create(fromStart, toStart);
        }
        long fromEnd = from[nextIndex];
        long toEnd = to[nextIndex];
        double ratio = 0.0d;
        // Equal neighbours would divide by zero, so ratio stays 0 and the segment start is used.
        // Example: with from [0, 1000], to [0, 500] and value 400, ratio is 0.4 and the result
        // pairs 400 with 200.
        if (fromEnd != fromStart) {
            ratio = ((double) value - fromStart) / (fromEnd - fromStart);
        }
        return Pair.create(value, ((long) (ratio * (toEnd - toStart))) + toStart);
    }
}
