/*
 * Actions of the favourites row that are not apps: OPEN_MANAGER opens the favourites manager.
 */
package app.core;

public enum FavoritesAction {
    OPEN_MANAGER
}
