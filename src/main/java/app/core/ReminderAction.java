/*
 * The action of the home reminder shown to users who finished onboarding but cannot get
 * notifications: it opens the permission center.
 */
package app.core;

import android.content.Intent;

import tss.t.tslauncher.permissions.PermissionCenterActivity;
import tss.t.tslauncher.ui.main.MainActivity;

public final class ReminderAction implements Task3 {
    public final MainActivity activity;
    public final int kind;

    public ReminderAction(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        activity.startActivity(new Intent(activity, PermissionCenterActivity.class));
        return Unit.instance;
    }
}
