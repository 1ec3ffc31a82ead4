/*
 * Mapper whose mode chooses one of two actions for an AddAppsFragment. Mode 0 treats the input as
 * a package event and refreshes the app list; any other mode treats it as a clicked view and opens
 * the Play Store. Both paths return the same Unit.instance value.
 */
package app.core;

import android.content.Context;
import android.view.View;

import app.core.Unit;

public final class ViewCallback implements Mapper {
    public final int mode;
    public final AddAppsFragment owner;

    public ViewCallback(AddAppsFragment addAppsFragment, int i) {
        this.mode = i;
        this.owner = addAppsFragment;
    }

    @Override // app.core.Mapper
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                PackageEvent packageEvent = (PackageEvent) obj;
                this.owner.reloadAppList();
                return Unit.instance;
            default:
                View view = (View) obj;
                Context context = this.owner.getContext();
                // getContext is null while the fragment is detached, so the store opens only when
                // attached, and any failure to open it is ignored.
                if (context != null) {
                    try {
                        ChannelHelper.openPlayStore(context);
                    } catch (Throwable unused) {
                    }
                }
                return Unit.instance;
        }
    }
}
