/*
 * One video of the launcher's feed as Engage publishes it: its id, title text and thumbnail, when
 * it was last watched, its length and how far it was played, all in milliseconds.
 */
package app.core;

public final class VideoItem {
    public final String id;
    public final String text;
    public final String thumb;
    public final long timestampMs;
    public final long durationMs;
    public final long positionMs;

    public VideoItem(String id, String text, String thumb, long timestampMs, long durationMs, long positionMs) {
        this.id = id;
        this.text = text;
        this.thumb = thumb;
        this.timestampMs = timestampMs;
        this.durationMs = durationMs;
        this.positionMs = positionMs;
    }
}
