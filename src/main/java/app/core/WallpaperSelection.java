/*
 * Value object naming a chosen variant by collection, wallpaper and variant ids, with
 * field-by-field equality, hashing and printing.
 */
package app.core;

public final class WallpaperSelection {
    public final String collectionId;
    public final String wallpaperId;
    public final String variantId;

    public WallpaperSelection(String collectionId, String wallpaperId, String variantId) {
        this.collectionId = collectionId;
        this.wallpaperId = wallpaperId;
        this.variantId = variantId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WallpaperSelection)) {
            return false;
        }
        WallpaperSelection wallpaperSelection = (WallpaperSelection) obj;
        if (!AppHelpers2.areEqual(this.collectionId, wallpaperSelection.collectionId)) {
            return false;
        }
        if (!AppHelpers2.areEqual(this.wallpaperId, wallpaperSelection.wallpaperId)) {
            return false;
        }
        if (!AppHelpers2.areEqual(this.variantId, wallpaperSelection.variantId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // collectionId.hashCode() is called directly, so hashCode requires it to be non-null; a
        // null variantId contributes 0.
        int combined = StringFormat.combineHash(this.collectionId.hashCode() * 31, 31, this.wallpaperId);
        String variant = this.variantId;
        return combined + (variant == null ? 0 : variant.hashCode());
    }

    @Override
    public final String toString() {
        return StringFormatter.format(Bits.concat5("WallpaperSelection(collectionId=", this.collectionId, ", wallpaperId=", this.wallpaperId, ", variantId="), this.variantId, ")");
    }
}
