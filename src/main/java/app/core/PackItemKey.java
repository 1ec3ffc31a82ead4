/*
 * A value key that pairs a collection id with an item. Two keys are equal when both parts are
 * equal, compared through AppHelpers2.equalsNullSafe.
 */
package app.core;

public final class PackItemKey extends WallpaperSource {
    public final String collectionId;
    public final AppWrapper item;

    public PackItemKey(String collectionId, AppWrapper item) {
        this.collectionId = collectionId;
        this.item = item;
    }

    public String toString() {
        return "Pack(collectionId=" + this.collectionId + ", item=" + this.item + ")";
    }

    public int hashCode() {
        // hashCode calls hashCode on both fields directly, so both must be non-null to hash, even
        // though equals accepts nulls. For example, hashing puts the id's hash times 31 before
        // adding the item's hash.
        return (this.collectionId.hashCode() * 31) + this.item.hashCode();
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof PackItemKey)) {
            return false;
        }
        PackItemKey other = (PackItemKey) object;
        if (!AppHelpers2.equalsNullSafe(this.collectionId, other.collectionId)) {
            return false;
        }
        if (!AppHelpers2.equalsNullSafe(this.item, other.item)) {
            return false;
        }
        return true;
    }
}
