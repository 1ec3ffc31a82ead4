/*
 * One image file of a wallpaper in a catalog: its pixel size, its path relative to the catalog's
 * base address and its MIME type. Two files are equal when all four values are.
 */
package app.core;

import java.util.Objects;

public final class WallpaperFile {
    public final int width;
    public final int height;
    public final String path;
    public final String mimeType;

    public WallpaperFile(int width, int height, String path, String mimeType) {
        this.width = width;
        this.height = height;
        this.path = path;
        this.mimeType = mimeType;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof WallpaperFile)) return false;
        WallpaperFile o = (WallpaperFile) other;
        return width == o.width && height == o.height && Objects.equals(path, o.path) && Objects.equals(mimeType, o.mimeType);
    }

    @Override
    public int hashCode() {
        return Objects.hash(width, height, path, mimeType);
    }
}
