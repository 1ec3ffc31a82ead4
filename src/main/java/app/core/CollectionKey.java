/*
 * A value key for one collection. Two keys are equal when their ids match, and the hash comes from
 * the id, so keys work in hash maps and sets.
 */
package app.core;

public final class CollectionKey extends WallpaperSource {
    public final String id;

    public CollectionKey(String str) {
        this.id = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CollectionKey)) {
            return false;
        }
        return AppHelpers2.equalsNullSafe(this.id, ((CollectionKey) obj).id);
    }

    @Override
    public final int hashCode() {
        // Calls id.hashCode() directly, so the id must not be null here, although equals accepts
        // null ids.
        return this.id.hashCode();
    }

    @Override
    public final String toString() {
        return StringFormat.concat("Collection(id=", this.id, ")");
    }
}
