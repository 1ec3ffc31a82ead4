/*
 * A wallpaper pack as a tspack URI names it: the chosen collection, wallpaper and variant, the
 * screen size asked for and the collection's revision.
 */
package app.core;

public final class PackReference {
    public final WallpaperSelection selection;
    public final ScreenSize level;
    public final String revision;

    public PackReference(WallpaperSelection selection, ScreenSize level, String revision) {
        this.selection = selection;
        this.level = level;
        this.revision = revision;
    }
}
