/*
 * A named group of wallpapers inside a catalog: its id, its display name, the id of the wallpaper
 * shown as its cover and the ids of its members.
 */
package app.core;

import java.util.List;

public final class WallpaperGroup {
    public final String id;
    public final String name;
    public final String coverId;
    public final List<String> memberIds;

    public WallpaperGroup(String id, String name, String coverId, List<String> memberIds) {
        this.id = id;
        this.name = name;
        this.coverId = coverId;
        this.memberIds = memberIds;
    }
}
