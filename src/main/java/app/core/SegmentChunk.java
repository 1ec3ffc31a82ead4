/*
 * The items shown from startTimeUs for durationUs microseconds.
 */
package app.core;

import java.util.List;

public final class SegmentChunk {
    public final long startTimeUs;
    public final long durationUs;
    public final List items;

    public SegmentChunk(long startTimeUs, long durationUs, List items) {
        this.startTimeUs = startTimeUs;
        this.durationUs = durationUs;
        this.items = items;
    }
}
