/*
 * Posted once the home mode has been opened: records in crash reports which mode the launch
 * settled on, as SafeLaunch sees it.
 */
package common;

import android.util.Log;

import kotlin.jvm.internal.Ref;

import tss.t.tslauncher.ui.main.MainActivity;

public final class HomeModeRunnable implements Runnable {
    public final MainActivity activity;
    public final SafeLaunch safeLaunch;
    public final Ref.ObjectRef<HomeMode> mode;
    public final int kind;

    public HomeModeRunnable(MainActivity activity, SafeLaunch safeLaunch, Ref.ObjectRef<HomeMode> mode, int kind) {
        this.activity = activity;
        this.safeLaunch = safeLaunch;
        this.mode = mode;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (activity.isFinishing() || activity.isDestroyed()) return;
        Log.i("SafeLaunch", "Home mode " + mode.element + " opened, pending " + safeLaunch.prefs.getString("pending_mode", null));
    }
}
