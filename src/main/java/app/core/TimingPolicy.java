/*
 * Answers the timing questions of a playback clock for one window: delays, offsets, speed,
 * scale, padding, the period and how a desired end time is adjusted.
 */
package app.core;

public interface TimingPolicy {
    long getDelay(long id, long description);

    long getOffset(long number, long scale);

    long getSpeed(long current);

    TimeZone2 getPeriod(long current);

    long getStartOffset();

    long getMaxValue(long id, long position);

    long getPadding(long id);

    long adjustTime(long startValue, long desiredEnd);

    long getScale(long id, long scale);

    boolean isEnabled();
}
