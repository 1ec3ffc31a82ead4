/*
 * One entry of ManageFavoritesActivity's arrange list: the favorite app's package, the title its
 * card shows and whether that title is shown.
 */
package app.core;

public final class FavoriteEvent {
    public final String packageName;
    public final String title;
    public final boolean titleVisible;

    public FavoriteEvent(String packageName, String title, boolean titleVisible) {
        this.packageName = packageName;
        this.title = title;
        this.titleVisible = titleVisible;
    }
}
