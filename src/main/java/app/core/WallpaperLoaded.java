/*
 * The home screen's wallpaper state once a saved wallpaper has been read: the wallpaper to show.
 */
package app.core;

public final class WallpaperLoaded {
    public final ActionBinding wallpaper;

    public WallpaperLoaded(ActionBinding wallpaper) {
        this.wallpaper = wallpaper;
    }
}
