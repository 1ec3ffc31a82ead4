/*
 * One media source in the player's playlist, with the timeline it last reported.
 */
package app.core;

public final class MediaSourceEntry {
    public final Object uid;
    public Clock3 timeline;

    public MediaSourceEntry(Object uid, Clock3 timeline) {
        this.uid = uid;
        this.timeline = timeline;
    }
}
