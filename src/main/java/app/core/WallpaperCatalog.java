/*
 * The wallpaper catalog: its version, its categories (WallpaperCatalog2) and its wallpapers
 * (WallpaperCatalog3). EMPTY stands for a missing or unreadable catalog.
 */
package app.core;

import java.util.Collections;
import java.util.List;

public final class WallpaperCatalog {
    public static final WallpaperCatalog EMPTY = new WallpaperCatalog(null, Collections.EMPTY_LIST, Collections.EMPTY_LIST);

    public final String version;
    public final List categories;
    public final List items;

    public WallpaperCatalog(String version, List categories, List items) {
        this.version = version;
        this.categories = categories;
        this.items = items;
    }
}
