/*
 * Settings key carrying a wallpaper ID, with equality based on that ID alone.
 */
package app.core;

public final class SetWallpaperAction implements SettingsKey {
    public final String wallpaperId;
    
    public SetWallpaperAction(final String wallpaperId) {
        this.wallpaperId = wallpaperId;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SetWallpaperAction)) {
            return false;
        }
        if (!AppHelpers2.equalsNullSafe(this.wallpaperId, ((SetWallpaperAction)o).wallpaperId)) {
            return false;
        }
        return true;
    }
    
    @Override
    public final int hashCode() {
        // The hash uses only wallpaperId, matching equals, so actions with the same ID hash alike.
        return this.wallpaperId.hashCode();
    }
    
    @Override
    public final String toString() {
        return StringFormat.concat("SetWallpaper(wallpaperId=", this.wallpaperId, ")");
    }
}
