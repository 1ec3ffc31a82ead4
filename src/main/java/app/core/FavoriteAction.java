/*
 * A change to the arranged favorites that runs once the parental PIN allows it: mode 1 picks up
 * the package so that the arrow keys move it along the row.
 */
package app.core;

import tss.t.tslauncher.ui.apps.ManageFavoritesActivity;

public final class FavoriteAction implements Task3 {
    public final ManageFavoritesActivity activity;
    public final String packageName;
    public final int mode;

    public FavoriteAction(ManageFavoritesActivity activity, String packageName, int mode) {
        this.activity = activity;
        this.packageName = packageName;
        this.mode = mode;
    }

    @Override
    public Object invoke() {
        if (this.mode == 1) {
            this.activity.startMove(this.packageName);
        }
        return Unit.instance;
    }
}
