/*
 * The wallpaper catalog: its version, its categories (WallpaperCatalog2) and its wallpapers
 * (WallpaperCatalog3). EMPTY stands for a missing or unreadable catalog.
 */
package app.core;

import java.util.ArrayList;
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

    /** The wallpapers as sources the picker can download and apply. */
    public List<SourceConfig> getPacks() {
        List<SourceConfig> packs = new ArrayList<>(items.size());
        for (Object item : items) {
            WallpaperCatalog3 w = (WallpaperCatalog3) item;
            packs.add(new SourceConfig(w.id, w.category, w.title, w.image, w.thumb, w.width, w.height, w.bytes, null, w.tags, w.bundled, w.author, null, w.license));
        }
        return packs;
    }

    /** The source with this id, or null. */
    public SourceConfig findSource(String id) {
        for (SourceConfig source : getPacks()) {
            if (source.id.equals(id)) {
                return source;
            }
        }
        return null;
    }
}
