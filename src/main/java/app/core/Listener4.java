/*
 * Makes the track choices of one track group for a renderer: given the group's index, the group
 * and the renderer's support for each of its tracks, it answers one choice per track.
 */
package app.core;

public interface Listener4 {
    FilterType createRequests(int groupIndex, TrackGroup trackGroup, int[] formatSupport);
}
