/*
 * One category of the wallpaper catalog: its id and its names by language tag.
 */
package app.core;

import java.util.Map;

public final class WallpaperCatalog2 {
    public final String id;
    public final Map names;

    public WallpaperCatalog2(String id, Map names) {
        this.id = id;
        this.names = names;
    }
}
