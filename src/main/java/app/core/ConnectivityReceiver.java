/*
 * One broadcast receiver for several jobs, chosen by kind: 0 reloads the app manager's list after
 * a package change (shortly after, so a burst of broadcasts reloads once), 3 runs the start-up
 * work queued until the user unlocked, and 4 hands a connectivity change to its controller.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import tss.t.tslauncher.ui.manager.AppManagerActivity;

public final class ConnectivityReceiver extends BroadcastReceiver {
    public final int kind;
    public final Object controller;

    public ConnectivityReceiver(int kind, Object controller) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.kind) {
            case 0: {
                AppManagerActivity activity = (AppManagerActivity) this.controller;
                activity.mainHandler.removeCallbacks(activity.pendingRefresh);
                activity.mainHandler.postDelayed(activity.pendingRefresh, 500L);
                return;
            }
            case 3:
                DirectBootTasks.runPendingActions(context);
                return;
            default:
                new WorkerTask(20, this, context).run();
        }
    }
}
