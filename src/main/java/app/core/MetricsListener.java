/*
 * Counts a window's frame timings into the owner's histograms: owner.context holds nine
 * SparseIntArrays (total, input, layout and measure, draw, sync, command, swap, delay, animation),
 * each mapping a duration in whole milliseconds to how many frames took it, and owner.refCount
 * holds the tracking flags, one bit per histogram (1 = total only).
 */
package app.core;

import android.util.SparseIntArray;
import android.view.FrameMetrics;
import android.view.Window;

public final class MetricsListener implements Window.OnFrameMetricsAvailableListener {
    private static final int[] METRICS = {
            FrameMetrics.TOTAL_DURATION,
            FrameMetrics.INPUT_HANDLING_DURATION,
            FrameMetrics.LAYOUT_MEASURE_DURATION,
            FrameMetrics.DRAW_DURATION,
            FrameMetrics.SYNC_DURATION,
            FrameMetrics.COMMAND_ISSUE_DURATION,
            FrameMetrics.SWAP_BUFFERS_DURATION,
            FrameMetrics.UNKNOWN_DELAY_DURATION,
            FrameMetrics.ANIMATION_DURATION,
    };

    public final MessengerClient3 owner;

    public MetricsListener(MessengerClient3 owner) {
        this.owner = owner;
    }

    @Override
    public void onFrameMetricsAvailable(Window window, FrameMetrics frameMetrics, int dropCountSinceLastInvocation) {
        SparseIntArray[] histograms = (SparseIntArray[]) owner.context;
        int flags = owner.refCount;
        for (int i = 0; i < METRICS.length; i++) {
            if ((flags & (1 << i)) != 0) {
                addDuration(histograms[i], frameMetrics.getMetric(METRICS[i]));
            }
        }
    }

    /** Rounds durationNs to the nearest millisecond and counts one more frame there. */
    private static void addDuration(SparseIntArray histogram, long durationNs) {
        if (histogram == null) {
            return;
        }
        int durationMs = (int) ((durationNs + 500000L) / 1000000L);
        if (durationMs >= 0) {
            histogram.put(durationMs, histogram.get(durationMs) + 1);
        }
    }
}
