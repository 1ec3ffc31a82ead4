/*
 * A button of the update dialog: kind 0 opens the device's app store on this app, kind 1 asks for
 * the in-app update at once (inapp_type 1, which the update check starts as an immediate flow).
 */
package app.core;

import android.content.DialogInterface;

public final class UpdateClickAction implements DialogInterface.OnClickListener {
    public final UpdateManager manager;
    public final int kind;

    public UpdateClickAction(UpdateManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (kind == 0) {
            manager.openDeviceStore();
            return;
        }
        manager.getUpdatePreferences().edit().putInt("inapp_type", 1).apply();
        manager.scheduleUpdateCheck();
    }
}
