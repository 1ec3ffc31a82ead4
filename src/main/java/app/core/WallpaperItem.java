/*
 * One card of the wallpaper store: its id, where it leads, its cover image and its title.
 */
package app.core;

public final class WallpaperItem {
    public final String id;
    public final WallpaperSource source;
    public final String imageUrl;
    public final String title;
    /** Set when the preview's preset follows the current wallpaper; a new card leaves it false. */
    public boolean useAccent;

    public WallpaperItem(String id, WallpaperSource source, String imageUrl, String title) {
        this.id = id;
        this.source = source;
        this.imageUrl = imageUrl;
        this.title = title;
    }
}
