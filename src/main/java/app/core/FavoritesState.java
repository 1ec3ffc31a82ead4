/*
 * Which apps of a list are favourites, by app id.
 */
package app.core;

import java.util.LinkedHashSet;
import java.util.Set;

public final class FavoritesState {
    public final Set<String> ids = new LinkedHashSet<>();

    public void setFavorite(AppInfo3 app, boolean favorite) {
        if (favorite) {
            this.ids.add(app.id);
        } else {
            this.ids.remove(app.id);
        }
    }
}
