/*
 * Names a wallpaper: the collection that holds it and its id there.
 */
package app.core;

public final class WallpaperId {
    public final String collectionId;
    public final String id;

    public WallpaperId(String collectionId, String id) {
        this.collectionId = collectionId;
        this.id = id;
    }
}
