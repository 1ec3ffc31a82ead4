/*
 * Keeps one selected track index and moves it only when that track is blacklisted at the current
 * elapsed-realtime clock; the selection reason is always 0 and the selection data always null.
 */
package app.core;

import android.os.SystemClock;

import java.util.List;

public final class FallbackTrackSelection extends TrackSelectionBase {
    public int selectedIndex;

    @Override
    public final int getSelectedIndex2() {
        return this.selectedIndex;
    }

    @Override
    public final int getSelectionReason() {
        return 0;
    }

    @Override
    public final Object getSelectionData() {
        return null;
    }

    public FallbackTrackSelection(TrackGroup trackSet, int[] tracks) {
        super(trackSet, tracks);
    }

    @Override
    public final void updateSelectedIndex(long playbackTime, long bufferedTime, long availableTime, List queue, QueueItem[] queueItems) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // A selection that is not blacklisted is kept as is; e.g. with trackCount 3, index 2
        // blacklisted and index 1 free, the selection moves to 1.
        if (isBlacklisted(this.selectedIndex, elapsedRealtime)) {
            // Fall back to the last track that is not blacklisted.
            for (int i = this.trackCount - 1; i >= 0; i--) {
                if (!isBlacklisted(i, elapsedRealtime)) {
                    this.selectedIndex = i;
                    return;
                }
            }
            // Every track is blacklisted.
            throw new IllegalStateException();
        }
    }
}
