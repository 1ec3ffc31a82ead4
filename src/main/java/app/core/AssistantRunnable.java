/*
 * An assistant screen action, picked by kind: 0 is the sign-in pill's action and opens the device
 * sign-in screen; 1 is the report coach mark's anchor and returns the report pill.
 */
package app.core;

import android.content.Intent;

import tss.t.tslauncher.account.DeviceSignInActivity;
import tss.t.tslauncher.assistant.AssistantActivity;

public final class AssistantRunnable implements Task3 {
    public final AssistantActivity activity;
    public final int kind;

    public AssistantRunnable(AssistantActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 1) {
            return activity.panel.reportPill;
        }
        activity.startActivity(new Intent(activity, DeviceSignInActivity.class));
        return Unit.instance;
    }
}
