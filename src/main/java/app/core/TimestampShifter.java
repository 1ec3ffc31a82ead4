/*
 * Shifts the timestamps of a transport stream so that its first sample lands on the given offset;
 * the player library's TimestampAdjuster does the work.
 */
package app.core;

import androidx.media3.common.util.TimestampAdjuster;

public final class TimestampShifter {
    public final TimestampAdjuster adjuster;

    public TimestampShifter(long firstSampleTimestampUs) {
        this.adjuster = new TimestampAdjuster(firstSampleTimestampUs);
    }
}
