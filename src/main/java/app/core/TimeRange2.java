/*
 * Holds a position, duration and start time in microseconds, plus a TimedQueue that each instance
 * creates for itself.
 */
package app.core;

public final class TimeRange2 {
    /**
     * Shared sentinel with all three times set to the same constant.
     */
    public static final TimeRange2 UNSET_TIME_US = new TimeRange2(-9223372036854775807L, -9223372036854775807L, -9223372036854775807L);
    public final TimedQueue allocator;
    public final long durationUs;
    public final long positionUs;
    public final long startUs;

    public TimeRange2(long j, long j2, long j3) {
        this.positionUs = j;
        this.durationUs = j2;
        this.startUs = j3;
        this.allocator = new TimedQueue();
    }
}
