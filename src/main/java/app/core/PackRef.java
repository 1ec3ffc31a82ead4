/*
 * One entry of the wallpaper pack index: the collection id, the catalog's schema version, the
 * catalog file, its revision and the source kind its wallpapers default to (null when none).
 */
package app.core;

public final class PackRef {
    public final String collectionId;
    public final int schemaVersion;
    public final String catalog;
    public final String revision;
    public final String defaultSourceKind;

    public PackRef(String collectionId, int schemaVersion, String catalog, String revision, String defaultSourceKind) {
        this.collectionId = collectionId;
        this.schemaVersion = schemaVersion;
        this.catalog = catalog;
        this.revision = revision;
        this.defaultSourceKind = defaultSourceKind;
    }
}
