/*
 * A store card that leads to one catalog wallpaper whose image is fetched before it is applied:
 * the apply first downloads it (PrepareWallpaperLambda), then saves it as the wallpaper. Two
 * sources are equal when their wallpapers are.
 */
package app.core;

public final class PreviewWallpaperSource extends WallpaperSource {
    public final SourceConfig wallpaper;

    public PreviewWallpaperSource(SourceConfig wallpaper) {
        this.wallpaper = wallpaper;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof PreviewWallpaperSource
                && AppHelpers2.equalsNullSafe(this.wallpaper, ((PreviewWallpaperSource) other).wallpaper));
    }

    @Override
    public int hashCode() {
        return this.wallpaper.hashCode();
    }

    @Override
    public String toString() {
        return "Preview(wallpaper=" + this.wallpaper + ")";
    }
}
