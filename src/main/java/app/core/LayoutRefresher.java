/*
 * Runnable posted by the layout picker a moment after the focus moves between its rows: it shows
 * the preview of the row that holds focus when it runs, or nothing while no row is focused.
 */
package app.core;

import tss.t.tslauncher.ui.studio.HomeLayoutPickerActivity;

public final class LayoutRefresher implements Runnable {
    public final HomeLayoutPickerActivity activity;
    public final int kind;

    public LayoutRefresher(HomeLayoutPickerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        Labeled row = activity.focusedItem();
        if (row != null) {
            activity.showPreview(row);
        }
    }
}
