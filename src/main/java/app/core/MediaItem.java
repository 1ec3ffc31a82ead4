/*
 * A playable item of the feed or of the received files: its id, titles, images, the media it plays
 * and whether it is live. The watch history records its progress unless it is excluded from it or
 * live.
 */
package app.core;

public final class MediaItem {
    public final String id;
    public final String title;
    public final String subtitle;
    public final String description;
    public final String posterImage;
    public final String landscapeImage;
    public final Media source;
    public final boolean live;
    public final boolean excludedFromHistory;

    public MediaItem(String id, String title, String subtitle, String description, String posterImage,
                     String landscapeImage, Media source, boolean live, boolean excludedFromHistory) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.posterImage = posterImage;
        this.landscapeImage = landscapeImage;
        this.source = source;
        this.live = live;
        this.excludedFromHistory = excludedFromHistory;
    }

    /** An item the player opens from a url and its format alone. */
    public MediaItem(String id, String title, String subtitle, String url, MediaFormat2 format, boolean live) {
        this(id, title, subtitle, null, null, null, new Media(url, format, false, 0L), live, false);
    }

    public final boolean isExcludedFromHistory() {
        return excludedFromHistory;
    }
}
