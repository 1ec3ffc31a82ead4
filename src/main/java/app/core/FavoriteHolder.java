/*
 * Holds one app card of ManageFavoritesActivity's grids: the MediaCardView that FavoritesAdapter
 * creates is the holder's item view and stays reachable as card for binding and focus.
 */
package app.core;

public final class FavoriteHolder extends ViewHolder {
    public final MediaCardView card;

    public FavoriteHolder(MediaCardView card) {
        super(card);
        this.card = card;
    }
}
