/*
 * The base of segment indexes made of several segments: numbered from unitMillis (the start
 * number), either of one duration each (duration, in timescale units) or listed one by one in
 * entries. startTime and endTime of the base are the timescale and the presentation time offset.
 * For live streams the period's start in unix time and the time shift buffer depth bound the
 * available segments, and offsetMillis (the availability time offset, in microseconds) lets them
 * become available earlier. Subclasses give the segment count and each segment's address.
 */
package app.core;

import androidx.media3.common.util.Util;
import java.util.List;

public abstract class ChronologyCore extends TimedRequest {
    public static final long UNBOUNDED = -1L;
    public static final long TIME_UNSET = -9223372036854775807L;

    public final long unitMillis;
    public final long duration;
    public final List<Entry> entries;
    public final long offsetMillis;
    public final long timeShiftBufferDepthUs;
    public final long periodStartUnixTimeUs;

    public ChronologyCore(TimeZone2 initialization, long timescale, long presentationTimeOffset, long startNumber,
            long duration, List<Entry> entries, long availabilityTimeOffsetUs, long timeShiftBufferDepthUs,
            long periodStartUnixTimeUs) {
        super(initialization, timescale, presentationTimeOffset);
        this.unitMillis = startNumber;
        this.duration = duration;
        this.entries = entries;
        this.offsetMillis = availabilityTimeOffsetUs;
        this.timeShiftBufferDepthUs = timeShiftBufferDepthUs;
        this.periodStartUnixTimeUs = periodStartUnixTimeUs;
    }

    /** The number of segments in a period of the given duration, or UNBOUNDED. */
    public abstract long getYear(long periodDurationUs);

    /** The address of the segment with the given number. */
    public abstract TimeZone2 getLocalTime(Chronology index, long segmentNum);

    /** The number of the segment that holds timeUs, kept within the period's segments. */
    public long getDifference(long timeUs, long periodDurationUs) {
        long first = this.unitMillis;
        long count = getYear(periodDurationUs);
        if (count == 0) {
            return first;
        }
        if (this.entries == null) {
            long durationUs = this.duration * 1000000L / this.startTime;
            long segmentNum = this.unitMillis + timeUs / durationUs;
            if (segmentNum < first) {
                return first;
            }
            return count == UNBOUNDED ? segmentNum : Math.min(segmentNum, first + count - 1);
        }
        long low = first;
        long high = first + count - 1;
        while (low <= high) {
            long mid = low + (high - low) / 2;
            long midTimeUs = getMonthStart(mid);
            if (midTimeUs < timeUs) {
                low = mid + 1;
            } else if (midTimeUs > timeUs) {
                high = mid - 1;
            } else {
                return mid;
            }
        }
        return low == first ? low : high;
    }

    /** The duration of a segment; the last one of a bounded period ends with the period. */
    public final long addMillis(long segmentNum, long periodDurationUs) {
        if (this.entries != null) {
            long entryDuration = this.entries.get((int) (segmentNum - this.unitMillis)).duration;
            return entryDuration * 1000000L / this.startTime;
        }
        long count = getYear(periodDurationUs);
        if (count != UNBOUNDED && segmentNum == this.unitMillis + count - 1) {
            return periodDurationUs - getMonthStart(segmentNum);
        }
        return this.duration * 1000000L / this.startTime;
    }

    /** The start of a segment in the period. */
    public final long getMonthStart(long segmentNum) {
        long unscaled;
        if (this.entries != null) {
            unscaled = this.entries.get((int) (segmentNum - this.unitMillis)).startTime - this.endTime;
        } else {
            unscaled = (segmentNum - this.unitMillis) * this.duration;
        }
        return Util.scaleLargeTimestamp(unscaled, 1000000L, this.startTime);
    }

    /** The first segment still in the time shift buffer of a live stream. */
    public long addMonths(long periodDurationUs, long nowUnixTimeUs) {
        long count = getYear(periodDurationUs);
        if (count != UNBOUNDED || this.timeShiftBufferDepthUs == TIME_UNSET) {
            return this.unitMillis;
        }
        long liveEdgeUs = nowUnixTimeUs - this.periodStartUnixTimeUs;
        long bufferStartNum = getDifference(liveEdgeUs - this.timeShiftBufferDepthUs, periodDurationUs);
        return Math.max(this.unitMillis, bufferStartNum);
    }

    /** How many segments of a live stream are available now. */
    public long subtract(long periodDurationUs, long nowUnixTimeUs) {
        long count = getYear(periodDurationUs);
        if (count != UNBOUNDED) {
            return count;
        }
        long liveEdgeUs = nowUnixTimeUs - this.periodStartUnixTimeUs;
        long firstIncomplete = getDifference(liveEdgeUs + this.offsetMillis, periodDurationUs);
        return firstIncomplete - addMonths(periodDurationUs, nowUnixTimeUs);
    }

    public boolean isFixed() {
        return this.entries != null;
    }

    /** One listed segment: its start time and duration in timescale units. */
    public static final class Entry {
        public final long startTime;
        public final long duration;

        public Entry(long startTime, long duration) {
            this.startTime = startTime;
            this.duration = duration;
        }
    }
}
