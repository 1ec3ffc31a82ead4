/*
 * One colour theme of a wallpaper: its id, its name, the element it shows (or null), its accent
 * colour as #hex (or null) and its files. displayName joins name and element with " · ".
 */
package app.core;

public final class ThemePreset {
    public final String id;
    public final String name;
    public final String element;
    public final String colorHex;
    public final WallpaperFiles files;

    public ThemePreset(String id, String name, String element, String colorHex, WallpaperFiles files) {
        this.id = id;
        this.name = name;
        this.element = element;
        this.colorHex = colorHex;
        this.files = files;
    }

    public final String displayName() {
        return element == null ? name : name + " · " + element;
    }
}
