/*
 * One level of the wallpaper store's navigation: its type and the collection and group it shows.
 * key() names the level, so that the store can keep the card opened from it.
 */
package app.core;

public final class NavEntry {
    public final NavType type;
    public final String collectionId;
    public final String groupId;

    public NavEntry(NavType type) {
        this(type, null, null);
    }

    public NavEntry(NavType type, String collectionId, String groupId) {
        this.type = type;
        this.collectionId = collectionId;
        this.groupId = groupId;
    }

    // Bits 2 and 4 of defaults leave collectionId and groupId unset.
    public NavEntry(NavType type, String collectionId, int defaults) {
        this(type, (defaults & 2) != 0 ? null : collectionId, null);
    }

    public final String key() {
        return type + "/" + collectionId + "/" + groupId;
    }
}
