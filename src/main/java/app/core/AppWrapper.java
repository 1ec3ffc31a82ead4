/*
 * One wallpaper in a pack catalog: its id (collection and wallpaper), category, display name, the
 * image file paths, the theme presets that go with it, the default theme id (or null) and where
 * the image came from (or null).
 */
package app.core;

import java.util.List;

public final class AppWrapper {
    public final WallpaperId wallpaperId;
    public final String category;
    public final String name;
    public final WallpaperFiles files;
    public final List presets;
    public final String defaultThemeId;
    public final SourceInfo source;

    public AppWrapper(WallpaperId wallpaperId, String category, String name, WallpaperFiles files, List presets, String defaultThemeId, SourceInfo source) {
        this.wallpaperId = wallpaperId;
        this.category = category;
        this.name = name;
        this.files = files;
        this.presets = presets;
        this.defaultThemeId = defaultThemeId;
        this.source = source;
    }

    /**
     * The theme preset with the given id, or, for a null id, the default theme's preset; null when
     * no preset has that id.
     */
    public ThemePreset findPack(String id) {
        String wanted = id != null ? id : this.defaultThemeId;
        if (wanted == null || this.presets == null) {
            return null;
        }
        for (Object preset : this.presets) {
            if (preset instanceof ThemePreset && wanted.equals(((ThemePreset) preset).id)) {
                return (ThemePreset) preset;
            }
        }
        return null;
    }
}
