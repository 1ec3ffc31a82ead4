/*
 * One wallpaper of a catalog or a generated one: its id and kind, its titles by language, the
 * image and thumbnail addresses, the image's size in pixels and bytes, its checksum when known,
 * its tags, whether it is preferred (it ships with the app, so it is always ready), its author, its
 * description and its licence.
 */
package app.core;

import java.util.List;
import java.util.Map;

public final class SourceConfig {
    public final String id;
    public final String type;
    public final Map titles;
    public final String url;
    public final String thumbnailUrl;
    public final int width;
    public final int height;
    public final long size;
    public final String checksum;
    public final List tags;
    public final boolean preferred;
    public final String author;
    public final String description;
    public final String license;

    public SourceConfig(String id, String type, Map titles, String url, String thumbnailUrl, int width, int height, long size,
            String checksum, List tags, boolean preferred, String author, String description,
            String license) {
        this.id = id;
        this.type = type;
        this.titles = titles;
        this.url = url;
        this.thumbnailUrl = thumbnailUrl;
        this.width = width;
        this.height = height;
        this.size = size;
        this.checksum = checksum;
        this.tags = tags;
        this.preferred = preferred;
        this.author = author;
        this.description = description;
        this.license = license;
    }

    /** The key its downloaded image and its saved selection go by: the wallpaper's id. */
    public String getKey() {
        return id;
    }
}
