/*
 * Pairs a TrackGroup with the indices of the tracks selected from it.
 */
package app.core;

public final class TrackSelectionDefinition {
    public final TrackGroup format;
    public final int[] trackIndices;

    public TrackSelectionDefinition(int type, TrackGroup trackGroup, int[] tracks) {
        // An empty track array is only logged as a warning, so construction still proceeds; the
        // type argument is not kept.
        if (tracks.length == 0) {
            DelayUtil.warn("ETSDefinition", "Empty tracks are not allowed", new IllegalArgumentException());
        }
        this.format = trackGroup;
        this.trackIndices = tracks;
    }
}
