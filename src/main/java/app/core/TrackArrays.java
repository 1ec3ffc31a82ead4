/*
 * Holds parallel arrays describing groups of tracks, with a separate fallback TrackGroupArray. count always
 * equals groupLengths.length and is fixed when the object is built.
 */
package app.core;

public final class TrackArrays {
    public final int count;
    public final int[] groupLengths;
    public final TrackGroupArray[] groups;
    public final TrackGroupArray fallback;
    public final int[] types;
    public final int[][][] trackIndexes;

    public TrackArrays(int[] groupLengths, TrackGroupArray[] groups, int[] types, int[][][] trackIndexes, TrackGroupArray fallback) {
        this.groupLengths = groupLengths;
        this.groups = groups;
        this.trackIndexes = trackIndexes;
        this.types = types;
        this.fallback = fallback;
        this.count = groupLengths.length;
    }
}
