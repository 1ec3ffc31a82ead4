/*
 * One wallpaper of the catalog: id, category, titles by language tag, image and thumbnail
 * addresses, pixel size, byte size, dominant colour (#hex or null), tags, whether it ships with
 * the app, and its author and licence.
 */
package app.core;

import java.util.List;
import java.util.Map;

public final class WallpaperCatalog3 {
    public final String id;
    public final String category;
    public final Map title;
    public final String image;
    public final String thumb;
    public final int width;
    public final int height;
    public final long bytes;
    public final String dominant;
    public final List tags;
    public final boolean bundled;
    public final String author;
    public final String license;

    public WallpaperCatalog3(String id, String category, Map title, String image, String thumb, int width, int height, long bytes,
            String dominant, List tags, boolean bundled, String author, String license) {
        this.id = id;
        this.category = category;
        this.title = title;
        this.image = image;
        this.thumb = thumb;
        this.width = width;
        this.height = height;
        this.bytes = bytes;
        this.dominant = dominant;
        this.tags = tags;
        this.bundled = bundled;
        this.author = author;
        this.license = license;
    }
}
