/*
 * What accepting the accessibility disclosure does: kind 0 opens the system accessibility
 * settings from the activity, so the launcher's service can be switched on there.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;

public final class DisclosureTask implements Runnable {
    public final Activity activity;
    public final int kind;

    public DisclosureTask(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        try {
            this.activity.startActivity(new Intent("android.settings.ACCESSIBILITY_SETTINGS"));
        } catch (Throwable e) {
            // The settings screen may be missing on this device; the disclosure just closes.
        }
    }
}
