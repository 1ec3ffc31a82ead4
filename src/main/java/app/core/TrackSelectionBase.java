/*
 * A selection among some tracks of one TrackGroup: it keeps the chosen track indices and, per
 * track, until when that track is excluded (blacklisted), in elapsed-realtime milliseconds.
 * Subclasses say which track is selected and why, and move the selection as playback goes on.
 */
package app.core;

import java.util.List;

public abstract class TrackSelectionBase {
    public final TrackGroup group;
    public final int[] tracks;
    public final int trackCount;
    public final long[] excludeUntilTimes;

    public TrackSelectionBase(TrackGroup group, int[] tracks) {
        if (tracks.length == 0) {
            throw new IllegalStateException();
        }
        this.group = group;
        this.tracks = tracks.clone();
        this.trackCount = tracks.length;
        this.excludeUntilTimes = new long[tracks.length];
    }

    public abstract int getSelectedIndex2();

    public abstract int getSelectionReason();

    public abstract Object getSelectionData();

    public abstract void updateSelectedIndex(long playbackTime, long bufferedTime, long availableTime, List queue, QueueItem[] queueItems);

    public final boolean isBlacklisted(int index, long nowMs) {
        return excludeUntilTimes[index] > nowMs;
    }
}
