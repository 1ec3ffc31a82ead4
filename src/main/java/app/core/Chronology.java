/*
 * The segment index of a stream representation: segments are numbered from getUnitMillis on.
 * getDifference finds the segment at a time, getMonthStart and addMillis give a segment's start
 * and duration, getYear the segment count (-1 while unbounded), getLocalTime a segment's address;
 * for live streams addMonths and subtract give the first available segment and how many are
 * available, and getMonthDifference when the next one becomes available. isFixed is true when the
 * segments are listed one by one. Times are in microseconds.
 */
package app.core;

public interface Chronology {
    long getUnitMillis();

    long addMillis(long segmentNum, long periodDurationUs);

    long getYear(long periodDurationUs);

    long getDifference(long timeUs, long periodDurationUs);

    TimeZone2 getLocalTime(long segmentNum);

    long addMonths(long periodDurationUs, long nowUnixTimeUs);

    long getMonthDifference(long periodDurationUs, long nowUnixTimeUs);

    long getMonthStart(long segmentNum);

    boolean isFixed();

    long subtract(long periodDurationUs, long nowUnixTimeUs);
}
