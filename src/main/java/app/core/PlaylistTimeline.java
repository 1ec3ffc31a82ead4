/*
 * The timeline of a player's playlist: the timelines of its media sources one after another, each
 * child at the index of its source in the playlist. Nothing here builds one yet, so how the
 * children's windows and periods are counted and looked up is left to the subclass that does.
 */
package app.core;

public abstract class PlaylistTimeline extends Clock3 {
    public final Clock3[] timelines;

    public PlaylistTimeline(Clock3[] timelines) {
        this.timelines = timelines;
    }
}
