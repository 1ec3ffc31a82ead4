/*
 * Names a wallpaper by its collection and its id within the catalog; equal when both match.
 */
package app.core;

import java.util.Objects;

public final class WallpaperId {
    public final String collectionId;
    public final String id;

    public WallpaperId(String collectionId, String id) {
        this.collectionId = collectionId;
        this.id = id;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WallpaperId)) {
            return false;
        }
        WallpaperId other = (WallpaperId) obj;
        // Objects.equals lets either field be null: two ids with null collectionId and the same id
        // are equal, but null never matches a non-null value.
        return Objects.equals(collectionId, other.collectionId) && Objects.equals(id, other.id);
    }

    @Override
    public final int hashCode() {
        // Hashes the same two fields that equals compares, so equal ids always give equal hash
        // codes.
        return Objects.hash(collectionId, id);
    }

    @Override
    public final String toString() {
        // For collection "main" and id "sky" this gives WallpaperId(collectionId=main, id=sky); a
        // null field prints as null.
        return "WallpaperId(collectionId=" + collectionId + ", id=" + id + ")";
    }
}
