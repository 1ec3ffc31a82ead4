/*
 * A value key for one curated collection in the wallpaper store. Two keys are equal when their
 * collections are equal.
 */
package app.core;

public final class CollectionKeyAlt extends WallpaperSource {
    public final CollectionConfig collection;

    public CollectionKeyAlt(CollectionConfig collection) {
        this.collection = collection;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CollectionKeyAlt)) {
            return false;
        }
        return java.util.Objects.equals(this.collection, ((CollectionKeyAlt) obj).collection);
    }

    @Override
    public final int hashCode() {
        return this.collection.hashCode();
    }

    @Override
    public final String toString() {
        return "CuratedCollection(collection=" + this.collection + ")";
    }
}
