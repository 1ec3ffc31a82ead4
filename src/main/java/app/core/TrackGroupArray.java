/*
 * The track groups that a media period exposes, in order: length and get(index).
 */
package app.core;

public final class TrackGroupArray {
    public final int length;
    public final TrackGroup[] trackGroups;

    public TrackGroupArray(TrackGroup... trackGroups) {
        this.trackGroups = trackGroups;
        this.length = trackGroups.length;
    }

    public TrackGroup get(int index) {
        return trackGroups[index];
    }
}
