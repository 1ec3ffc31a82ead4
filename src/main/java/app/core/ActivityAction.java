/*
 * An action on the studio layout settings screen; kind 0, the cancel button of its editing
 * dialog, closes the dialog without saving.
 */
package app.core;

import tss.t.tslauncher.ui.studio.StudioLayoutSettingsActivity;

public final class ActivityAction implements Task3 {
    public final StudioLayoutSettingsActivity activity;
    public final int kind;

    public ActivityAction(StudioLayoutSettingsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        activity.closeOverlay();
        return Unit.instance;
    }
}
