/*
 * A store card that leads to one wallpaper already on the device (a bundled asset or a kept
 * image): the apply saves it at once, with no download. Two sources are equal when their
 * wallpapers are.
 */
package app.core;

public final class DirectWallpaperSource extends WallpaperSource {
    public final SourceConfig wallpaper;

    public DirectWallpaperSource(SourceConfig wallpaper) {
        this.wallpaper = wallpaper;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof DirectWallpaperSource
                && AppHelpers2.equalsNullSafe(this.wallpaper, ((DirectWallpaperSource) other).wallpaper));
    }

    @Override
    public int hashCode() {
        return this.wallpaper.hashCode();
    }

    @Override
    public String toString() {
        return "Direct(wallpaper=" + this.wallpaper + ")";
    }
}
