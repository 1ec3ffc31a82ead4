/*
 * One media source in the player's playlist, with the timeline it last reported.
 */
package app.core;

public final class MediaSourceEntry {
    public final Object uid;
    public Timeline timeline;

    public MediaSourceEntry(Object uid, Timeline timeline) {
        this.uid = uid;
        this.timeline = timeline;
    }
}
