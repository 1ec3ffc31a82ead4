/*
 * One segment of an HLS media playlist: its duration, and its start time and discontinuity
 * sequence relative to the playlist's first segment.
 */
package app.core;

public final class MediaSegment {
    public final long durationUs;
    public final long relativeStartTimeUs;
    public final int relativeDiscontinuitySequence;

    public MediaSegment(long durationUs, long relativeStartTimeUs, int relativeDiscontinuitySequence) {
        this.durationUs = durationUs;
        this.relativeStartTimeUs = relativeStartTimeUs;
        this.relativeDiscontinuitySequence = relativeDiscontinuitySequence;
    }
}
