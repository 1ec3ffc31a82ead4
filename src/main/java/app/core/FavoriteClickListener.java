/*
 * Click handler for a favorites row whose behavior depends on which constructor built it:
 * (activity, holder) sets mode 0, and (holder, activity) sets mode 1. Mode 0 finds the app at the
 * holder's position in the filtered list and asks for confirmation of a deferred action. Mode 1
 * either ends a move in progress or confirms an action for the package at that position.
 */
package app.core;

import android.view.View;

import java.util.ArrayList;

import tss.t.tslauncher.ui.apps.ManageFavoritesActivity;

public final class FavoriteClickListener implements View.OnClickListener {
    public final ManageFavoritesActivity activity;
    public final FavoriteHolder holder;
    public final int mode;

    public FavoriteClickListener(ManageFavoritesActivity activity, FavoriteHolder holder) {
        this.mode = 0;
        this.activity = activity;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                ManageFavoritesActivity activity = this.activity;
                ArrayList filteredApps = activity.filteredApps;
                // When the lookup gives null for the holder's position, the click does nothing.
                AppInfo3 app = (AppInfo3) ListUtils.getOrNull(this.holder.getPreLayoutPosition(), filteredApps);
                if (app != null) {
                    activity.confirmAction(new DeferredAction(24, activity, app));
                }
                break;
            default:
                int position2 = this.holder.getPreLayoutPosition();
                // A position of -1 is ignored, so clicks on a row without a position trigger
                // nothing.
                if (position2 != -1) {
                    ManageFavoritesActivity activity2 = this.activity;
                    // While a package is being moved, any row click finishes the move instead of
                    // opening a new confirmation.
                    if (activity2.movingPackage != null) {
                        activity2.endMove();
                    } else {
                        String packageName = ((FavoriteEvent) activity2.arrangeItems.get(position2)).packageName;
                        activity2.confirmAction(new FavoriteAction(activity2, packageName, 1));
                    }
                }
                break;
        }
    }

    /**
     * Argument order alone tells this constructor apart from the mode 0 one.
     */
    public FavoriteClickListener(FavoriteHolder holder, ManageFavoritesActivity activity) {
        this.mode = 1;
        this.holder = holder;
        this.activity = activity;
    }
}
