/*
 * An immutable value holding three wallpaper files with value equality. uhd may be null.
 */
package app.core;

public final class WallpaperFiles {
    public final WallpaperFile thumb;
    public final WallpaperFile qhd;
    public final WallpaperFile uhd;

    public WallpaperFiles(WallpaperFile thumb, WallpaperFile qhd, WallpaperFile uhd) {
        this.thumb = thumb;
        this.qhd = qhd;
        this.uhd = uhd;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof WallpaperFiles)) return false;
        WallpaperFiles o = (WallpaperFiles) other;
        // Every field is compared with AppHelpers2.equalsNullSafe.
        return AppHelpers2.equalsNullSafe(this.thumb, o.thumb)
                && AppHelpers2.equalsNullSafe(this.qhd, o.qhd)
                && AppHelpers2.equalsNullSafe(this.uhd, o.uhd);
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier combination. A null uhd adds 0, which matches equals
        // treating two null uhd values as equal.
        int result = thumb.hashCode();
        result = 31 * result + qhd.hashCode();
        result = 31 * result + (uhd != null ? uhd.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "WallpaperFiles(thumb=" + thumb + ", qhd=" + qhd + ", uhd=" + uhd + ")";
    }
}
