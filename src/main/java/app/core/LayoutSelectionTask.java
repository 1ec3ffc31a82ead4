/*
 * Runnable that asks a HomeLayoutPickerActivity to scroll to the row for a layout name, either
 * every time (mode 0) or only when the list lacks focus or another row is focused.
 */
package app.core;

import android.view.View;

import java.util.List;

import tss.t.tslauncher.ui.studio.HomeLayoutPickerActivity;

public final class LayoutSelectionTask implements Runnable {
    public final int mode;
    public final HomeLayoutPickerActivity activity;
    public final String layoutName;

    public LayoutSelectionTask(HomeLayoutPickerActivity homeLayoutPickerActivity, String layoutName, int mode) {
        this.mode = mode;
        this.activity = homeLayoutPickerActivity;
        this.layoutName = layoutName;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                List list = HomeLayoutPickerActivity.classicPicks;
                this.activity.scrollToRow(0, this.layoutName);
                return;
            default:
                // list must be set before this runs; if throwUninitialized ever returns,
                // throw null still ends the run with a NullPointerException.
                View view = this.activity.list;
                if (view == null) {
                    AppHelpers2.throwUninitialized("list");
                    throw null;
                }
                // Scrolling is skipped only when the list has focus and the focused row already
                // equals layoutName, compared null-safely.
                if (!view.hasFocus() || !AppHelpers2.equalsNullSafe(this.layoutName, this.activity.focusedRow)) {
                    this.activity.scrollToRow(0, this.layoutName);
                    return;
                }
                return;
        }
    }
}
