/*
 * The home layout picker's actions, chosen by actionId: 0 is back (drops a pending choice, or
 * closes the screen), 1 gives the list's row keys for focus lookups, 2 applies the pending choice
 * and 3 cancels it.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

import tss.t.tslauncher.ui.studio.HomeLayoutPickerActivity;

public final class PickerAction implements Task3 {
    public final HomeLayoutPickerActivity activity;
    public final int actionId;

    public PickerAction(HomeLayoutPickerActivity activity, int actionId) {
        this.activity = activity;
        this.actionId = actionId;
    }

    @Override
    public final Object invoke() {
        HomeLayoutPickerActivity activity = this.activity;
        switch (this.actionId) {
            case 0:
                if (activity.pendingItem != null) {
                    activity.clearPending();
                } else {
                    activity.finish();
                }
                return Boolean.TRUE;
            case 1:
                List<String> keys = new ArrayList<>();
                for (Object item : activity.items) {
                    keys.add(((Labeled) item).key());
                }
                return keys;
            case 2:
                Labeled row = activity.pendingItem;
                if (row != null) {
                    DesktopScreenId type = row instanceof ModeKey ? ((ModeKey) row).mode : DesktopScreenId.STUDIO;
                    HomeLayoutPickerActivity.applyAndExit(activity, row, type);
                }
                return Unit.instance;
            default:
                activity.clearPending();
                return Unit.instance;
        }
    }
}
