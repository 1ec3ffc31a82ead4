/*
 * The open chip of a studio workspace's featured card: it opens the feed item when there is one,
 * else the photo's details, else the wallpaper store.
 */
package app.core;

public final class FeaturedAction implements Task3 {
    public final ContentItem feedItem;
    public final RailContext railContext;
    public final PhotoInfo photo;
    public final int kind;

    public FeaturedAction(ContentItem feedItem, RailContext railContext, PhotoInfo photo, int kind) {
        this.feedItem = feedItem;
        this.railContext = railContext;
        this.photo = photo;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        StudioListener listener = (StudioListener) railContext.executor;
        if (feedItem != null) {
            listener.openShortcut(feedItem);
        } else if (photo != null) {
            listener.showPhotoDetails(photo);
        } else {
            listener.openWallpaperStore();
        }
        return Unit.instance;
    }
}
