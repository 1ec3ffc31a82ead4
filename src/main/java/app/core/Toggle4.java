/*
 * A SleepTimer handler task: the warning (kind 19) and the switch-off (kind 20) both re-check the
 * stored deadline through checkTimer, which shows the warning or turns the screen off as the time
 * left asks. Nothing runs before SleepTimer has an application context.
 */
package app.core;

import android.content.Context;

public final class Toggle4 implements Runnable {
    public final int kind;

    public Toggle4(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        Context context = SleepTimer.appContext;
        if (context != null) {
            SleepTimer.checkTimer(context);
        }
    }
}
