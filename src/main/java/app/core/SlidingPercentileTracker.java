/*
 * The weighted throughput samples of a bandwidth meter: media3's SlidingPercentile, which keeps
 * the newest samples up to a total weight. currentEstimate is their weighted median, the meter's
 * bitrate estimate.
 */
package app.core;

import androidx.media3.exoplayer.upstream.SlidingPercentile;

public final class SlidingPercentileTracker extends SlidingPercentile {
    public SlidingPercentileTracker(int maxWeight) {
        super(maxWeight);
    }

    public final float currentEstimate() {
        return getPercentile(0.5f);
    }
}
