/*
 * One no-argument callback for several owners, chosen by code: 29 runs the application's start
 * work once the user is unlocked, 12 gives the LauncherApps service for the app list, 0 closes
 * the disclosure dialog when it is declined, 7 forgets a dismissed coach mark so that the next one
 * can show, and 2 opens device sign-in from the assistant overlay's context. 23 has nothing to do.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherApps;

import kotlin.Unit;
import tss.t.tscore.TSApplication;

public final class UnlockCallback implements Task3 {
    public final int code;
    public final Object target;

    public UnlockCallback(int code, Object target) {
        this.code = code;
        this.target = target;
    }

    @Override
    public Object invoke() {
        switch (this.code) {
            case 29:
                ((TSApplication) this.target).initAfterUnlock();
                break;
            case 12:
                return TSApplication.instance.getSystemService(LauncherApps.class);
            case 0:
                ((Dialog) this.target).dismiss();
                break;
            case 7:
                CoachMarks.overlays.remove(this.target);
                break;
            case 2: {
                Context context = (Context) this.target;
                context.startActivity(new Intent().setClassName(context, "tss.t.tslauncher.account.DeviceSignInActivity").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            }
            default:
                break;
        }
        return Unit.INSTANCE;
    }
}
