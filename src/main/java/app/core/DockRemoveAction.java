/*
 * The dock menu's remove item: takes the app out of the dock's entries and drops its tile from
 * the fragment's dock row.
 */
package app.core;

import android.content.Context;
import android.view.ViewGroup;

import java.util.ArrayList;

public final class DockRemoveAction implements Task3 {
    public final Context context;
    public final ArrayList dockItems;
    public final AppInfo3 app;
    public final Context menuContext;
    public final DockHomeFragment fragment;

    public DockRemoveAction(Context context, ArrayList dockItems, AppInfo3 app, Context menuContext, DockHomeFragment fragment) {
        this.context = context;
        this.dockItems = dockItems;
        this.app = app;
        this.menuContext = menuContext;
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        // The dock row is the fragment's last card view, and the tile at an entry's index in it is
        // that entry's (PendingTask2).
        int index = this.dockItems.indexOf(this.app);
        this.dockItems.remove(this.app);
        ArrayList cards = this.fragment.getCardViews();
        ((ViewGroup) cards.get(cards.size() - 1)).removeViewAt(index);
        return Unit.instance;
    }
}
