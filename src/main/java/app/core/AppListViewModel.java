/*
 * The state behind an apps list with favourites: the favourites as they stand now and the
 * repository that keeps them. A tap toggles the favourite here at once and then stores the change
 * through AddFavoriteTask or RemoveFavoriteTask.
 */
package app.core;

public final class AppListViewModel extends CloseableStore {
    public final DefaultAppRepository repository;
    public FavoritesState favorites;

    public AppListViewModel(DefaultAppRepository repository) {
        this.repository = repository;
    }
}
