/*
 * The part of a MediaPeriod that GatedSampleStream lets through: from startUs to endUs in
 * microseconds, endUs Long.MIN_VALUE meaning no end. While a discontinuity is pending (its
 * position is not TIME_UNSET) the streams hand out nothing. The buffered position reads
 * Long.MIN_VALUE, the end of the source, once the period has buffered up to endUs.
 */
package app.core;

public final class TimeWindow {
    public static final long TIME_UNSET = -9223372036854775807L;

    public final MediaPeriod period;
    public long startUs;
    public long endUs;
    public long pendingDiscontinuityPositionUs = TIME_UNSET;

    public TimeWindow(MediaPeriod period, long startUs, long endUs) {
        this.period = period;
        this.startUs = startUs;
        this.endUs = endUs;
    }

    public boolean isPendingDiscontinuity() {
        return this.pendingDiscontinuityPositionUs != TIME_UNSET;
    }

    public long getBufferedPositionUs() {
        long bufferedUs = this.period.getBufferedPositionUs();
        if (bufferedUs == Long.MIN_VALUE || (this.endUs != Long.MIN_VALUE && bufferedUs >= this.endUs)) {
            return Long.MIN_VALUE;
        }
        return bufferedUs;
    }
}
