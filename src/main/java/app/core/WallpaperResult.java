/*
 * A generated wallpaper and, when the server sends it, how many generations remain.
 */
package app.core;

public final class WallpaperResult implements ApiResult {
    public final AiWallpaper wallpaper;
    public final Integer remaining;

    public WallpaperResult(AiWallpaper wallpaper, Integer remaining) {
        this.wallpaper = wallpaper;
        this.remaining = remaining;
    }
}
