/*
 * A posted refresh of the layout settings screen: kind 0 is the first pass after onCreate, which
 * puts focus back on the saved row; kind 1 is the debounced refresh that rebuilds the preview.
 */
package app.core;

import tss.t.tslauncher.ui.studio.StudioLayoutSettingsActivity;

public final class RefreshRunnable implements Runnable {
    public final StudioLayoutSettingsActivity activity;
    public final int kind;

    public RefreshRunnable(StudioLayoutSettingsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            activity.restoreFocus(activity.focusedRow);
        } else {
            activity.rebuildPreview();
        }
    }
}
