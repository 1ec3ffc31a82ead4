/*
 * Long press on an arranged favorite's card: starts moving that favorite, unless the card has no
 * position or a move is already going on. kind is the card's mode (1 for the arrange grid).
 */
package app.core;

import android.view.View;

import tss.t.tslauncher.ui.apps.ManageFavoritesActivity;

public final class LongClickListener implements View.OnLongClickListener {
    public final FavoriteHolder holder;
    public final ManageFavoritesActivity activity;
    public final MediaCardView card;
    public final int kind;

    public LongClickListener(FavoriteHolder holder, ManageFavoritesActivity activity, MediaCardView card, int kind) {
        this.holder = holder;
        this.activity = activity;
        this.card = card;
        this.kind = kind;
    }

    @Override
    public final boolean onLongClick(View v) {
        int position = this.holder.getPreLayoutPosition();
        ManageFavoritesActivity activity = this.activity;
        if (position == -1 || activity.movingPackage != null) {
            return false;
        }
        activity.startMove(((FavoriteEvent) activity.arrangeItems.get(position)).packageName);
        return true;
    }
}
