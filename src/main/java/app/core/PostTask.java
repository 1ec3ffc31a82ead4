/*
 * Posted to the personalize screen's content once a section or its text has changed: gives the
 * section's first focusable row the focus. kind tells the posters apart: 1 the account tab, 2 the
 * account deletion page, 5 the loaded version text.
 */
package app.core;

import android.view.View;

import tss.t.tslauncher.personalize.PersonalizeActivity;

public final class PostTask implements Runnable {
    public final PersonalizeActivity activity;
    public final int kind;

    public PostTask(PersonalizeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        View target = this.activity.focusTarget();
        if (target != null) {
            target.requestFocus();
        }
    }
}
