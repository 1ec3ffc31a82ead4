/*
 * Runs one favorite-app action, chosen by actionId, against an item and the activity that shows
 * it. Ids 1 and 2 do not act directly: they pass a new instance with id 5 or id 0 to
 * confirmAction, so the move-to step or the removal runs only through that confirmation. Ids 3 and
 * 4 open the app's details or launch it, and swallow any failure.
 */
package app.core;

import android.view.View;

import tss.t.tslauncher.ui.apps.ManageFavoritesActivity;

public final class ManageFavoritesAction implements Task3 {
    public final int actionId;
    public final FavoriteEvent item;
    public final ManageFavoritesActivity activity;

    public ManageFavoritesAction(ManageFavoritesActivity activity, FavoriteEvent item, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
        this.item = item;
    }

    @Override
    public Object invoke() {
        int actionId = this.actionId;
        FavoriteEvent item = this.item;
        ManageFavoritesActivity activity = this.activity;

        Unit unit = Unit.instance;
        // Every branch returns Unit.instance, so the result carries no data.
        switch (actionId) {
            case 0:
                ManageFavoritesCompanion companion0 = ManageFavoritesActivity.Companion;
                activity.removeFavorite(item.packageName, true);
                return unit;
            case 1:
                ManageFavoritesCompanion companion1 = ManageFavoritesActivity.Companion;
                activity.confirmAction(new ManageFavoritesAction(activity, item, 5));
                return unit;
            case 2:
                ManageFavoritesCompanion companion2 = ManageFavoritesActivity.Companion;
                activity.confirmAction(new ManageFavoritesAction(activity, item, 0));
                return unit;
            case 3:
                ManageFavoritesCompanion companion3 = ManageFavoritesActivity.Companion;
                try {
                    IntentLauncher.openAppDetails(activity, item.packageName);
                } catch (Throwable ignored) {
                }
                return unit;
            case 4:
                ManageFavoritesCompanion companion4 = ManageFavoritesActivity.Companion;
                try {
                    LauncherHelper.launchApp(activity, item.packageName);
                } catch (Throwable ignored) {
                }
                return unit;
            default:
                // Does a linear search for the first entry with the same package name, compared
                // null-safely. newIndex stays -1 when nothing matches and is still passed to
                // scrollToIndex.
                int size = activity.arrangeItems.size();
                int newIndex = -1;
                int index = 0;
                while (true) {
                    if (index >= size) {
                        break;
                    }

                    FavoriteEvent candidate = (FavoriteEvent) activity.arrangeItems.get(index);
                    if (AppHelpers2.equalsNullSafe(candidate.packageName, item.packageName)) {
                        newIndex = index;
                        break;
                    }

                    index++;
                }

                activity.scrollToIndex(newIndex);
                View view = activity.arrangeGrid;
                if (view == null) {
                    // throw null ends the branch with a NullPointerException even if the helper
                    // returns normally.
                    AppHelpers2.throwUninitialized("arrangeGrid");
                    throw null;
                }

                // Posted on the grid 230 ms after the scroll request above.
                view.postDelayed(new WorkerTask(11, activity, item), 230);
                return unit;
        }

    }
}
