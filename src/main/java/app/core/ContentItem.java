/*
 * One card of the content feed, as CommonUtils2.parseCards reads it: id, type, title, the optional
 * subtitle and description, a thumbnail and an optional hero image, the media it can play, the
 * action that opens it, the sponsor that makes it an ad, and the tracking URLs for its impression
 * and click. The item mappers (SegmentMapper 12 to 14, ActionRouter 5) also read an item's meta
 * line, its parent, whether it is pinned, and its link, whether that is remote and its fallback;
 * a feed card leaves them unset.
 */
package app.core;

public final class ContentItem {
    public final String id;
    public final FeedItemType type;
    public final String title;
    public final String subtitle;
    public final String description;
    public final String thumbnail;
    public final String heroImage;
    public final Media media;
    public final ContentAction action;
    public final String sponsor;
    public final String trackingUrl;
    public final String clickUrl;
    public String meta;
    public ContentItem parent;
    public boolean pinned;
    public String link;
    public boolean remote;
    public String fallback;

    public ContentItem(String id, FeedItemType type, String title, String subtitle, String description, String thumbnail, String heroImage, Media media, ContentAction action, String sponsor, String trackingUrl, String clickUrl) {
        this.id = id;
        this.type = type;
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.thumbnail = thumbnail;
        this.heroImage = heroImage;
        this.media = media;
        this.action = action;
        this.sponsor = sponsor;
        this.trackingUrl = trackingUrl;
        this.clickUrl = clickUrl;
    }

    /** A card with a sponsor is an ad: it is badged, tracked and hidden where ads are off. */
    public boolean isAd() {
        return sponsor != null;
    }

    public boolean isPinned() {
        return pinned;
    }

    public boolean isRemote() {
        return remote;
    }

    /** Only a card that can play is worth fetching ahead. */
    public boolean shouldPrefetch() {
        return media != null;
    }
}
