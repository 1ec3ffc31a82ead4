/*
 * Subtitle cues with their timing, as a subtitle parser hands them out: the start time, the cues
 * and how long they show.
 */
package app.core;

import java.util.List;

public final class Sample {
    public final long timestamp;
    public final List payload;
    public final long extras;

    public Sample(long timestamp, List payload, long extras) {
        this.timestamp = timestamp;
        this.payload = payload;
        this.extras = extras;
    }
}
