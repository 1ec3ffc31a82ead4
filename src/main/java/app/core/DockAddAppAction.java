/*
 * The dock menu's add item: opens the favorites editor on its app list, where an app is picked
 * to join the dock's entries.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import tss.t.tslauncher.ui.apps.ManageFavoritesActivity;

public final class DockAddAppAction implements Task3 {
    public final Context context;
    public final ArrayList dockItems;
    public final Context menuContext;
    public final int mode;

    public DockAddAppAction(Context context, ArrayList dockItems, Context menuContext, int mode) {
        this.context = context;
        this.dockItems = dockItems;
        this.menuContext = menuContext;
        this.mode = mode;
    }

    @Override
    public Object invoke() {
        Intent intent = new Intent(this.menuContext, ManageFavoritesActivity.class).putExtra("extra:fav_tab", 1);
        if (!(this.menuContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        this.menuContext.startActivity(intent);
        return Unit.instance;
    }
}
