/*
 * Runs after the parental PIN was changed on the personalize screen (kind 5): the screen is
 * redrawn, so it shows the new PIN state. flag is carried for the callers that set it.
 */
package app.core;

import tss.t.tslauncher.personalize.PersonalizeActivity;

public final class ActivityCallback implements Task3 {
    public final int kind;
    public final PersonalizeActivity activity;
    public final boolean flag;

    public ActivityCallback(int kind, PersonalizeActivity activity, boolean flag) {
        this.kind = kind;
        this.activity = activity;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        this.activity.refreshUi();
        return Unit.instance;
    }
}
