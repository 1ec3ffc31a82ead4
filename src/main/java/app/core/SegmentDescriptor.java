/*
 * The segment base of a single-segment DASH representation: besides the timing of TimedRequest,
 * where the segment index starts in the file (startOffset) and how many bytes it takes
 * (durationUs, 0 or less when there is no index).
 */
package app.core;

public final class SegmentDescriptor extends TimedRequest {
    public final long startOffset;
    public final long durationUs;

    public SegmentDescriptor(TimeZone2 source, long startTime, long endTime, long startOffset, long durationUs) {
        super(source, startTime, endTime);
        this.startOffset = startOffset;
        this.durationUs = durationUs;
    }
}
