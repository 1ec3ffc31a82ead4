/*
 * The add-apps screen's callbacks: kind 0 hears that installed packages changed and reloads the
 * app list; kind 1 is the "get more apps" button, which opens the first app store installed on
 * the TV (Google Play, else the TV's own store).
 */
package app.core;

import android.content.Context;
import android.content.Intent;

public final class AddAppsCallback implements Mapper, Task3 {
    private static final String[] STORES = {"com.android.vending", "zeasn.open.technical.tv.store"};

    public final AddAppsFragment fragment;
    public final int kind;

    public AddAppsCallback(AddAppsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object event) {
        return invoke();
    }

    @Override
    public final Object invoke() {
        if (this.kind == 0) {
            this.fragment.reloadAppList();
            return Unit.instance;
        }
        Context context = this.fragment.getContext();
        if (context == null) {
            return Unit.instance;
        }
        for (String store : STORES) {
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(store);
            if (launch != null) {
                context.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            }
        }
        return Unit.instance;
    }
}
