/*
 * A track selection override: the tracks of one group, by index, that the player is to play
 * instead of its own choice.
 */
package app.core;

import core.ImmutableList;

public final class TrackOverride {
    public final TrackGroup group;
    public final ImmutableList trackIndices;

    public TrackOverride(TrackGroup group, ImmutableList trackIndices) {
        this.group = group;
        this.trackIndices = trackIndices;
    }
}
