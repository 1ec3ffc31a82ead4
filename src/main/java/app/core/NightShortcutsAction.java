/*
 * Runs one of several NightShortcutsActivity sheet or shortcut operations, chosen by actionId.
 * Every case returns Unit except case 6, the back action. Case 6 returns TRUE after popping the
 * top sheet, or finishes the activity when the sheet stack is empty. The default case passes a new
 * action 0, the reset, to requestPin.
 */
package app.core;

import android.widget.Toast;

import tss.t.tslauncher.tv.R;
import tss.t.tslauncher.ui.studio.NightShortcutsActivity;
import core.AppSheet;
import core.NightShortcuts;
import core.ResetSheet;

public final class NightShortcutsAction implements Task3 {
    public final int actionId;
    public final NightShortcutsActivity activity;

    public NightShortcutsAction(NightShortcutsActivity nightShortcutsActivity, int i) {
        this.actionId = i;
        this.activity = nightShortcutsActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.actionId;
        Unit unit = Unit.instance;
        NightShortcutsActivity nightShortcutsActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = NightShortcutsActivity.defaultIndex;
                // Reset: the default shortcuts are saved and the user gets a toast. The last key
                // is set back to "movies", and the sheet showing the reset is popped.
                nightShortcutsActivity.saveShortcuts(NightShortcuts.DEFAULTS);
                Toast.makeText(nightShortcutsActivity, nightShortcutsActivity.getString(R.string.studio_night_reset_done), 0).show();
                nightShortcutsActivity.lastKey = "movies";
                nightShortcutsActivity.popSheet();
                return unit;
            case 1:
                int i3 = NightShortcutsActivity.defaultIndex;
                nightShortcutsActivity.popSheet();
                return unit;
            case 2:
                int i4 = NightShortcutsActivity.defaultIndex;
                nightShortcutsActivity.popSheet();
                return unit;
            case 3:
                // Only sets a flag on the activity; no sheet changes.
                nightShortcutsActivity.pinRequested = true;
                return unit;
            case 4:
                int i5 = NightShortcutsActivity.defaultIndex;
                nightShortcutsActivity.popSheet();
                return unit;
            case 5:
                int i6 = NightShortcutsActivity.defaultIndex;
                nightShortcutsActivity.popSheet();
                return unit;
            case 6:
                // Closing a sheet takes priority over leaving the screen, so finish runs only with
                // no sheets open.
                if (!nightShortcutsActivity.sheetStack.isEmpty()) {
                    nightShortcutsActivity.popSheet();
                } else {
                    nightShortcutsActivity.finish();
                }
                return Boolean.TRUE;
            case 7:
                int i7 = NightShortcutsActivity.defaultIndex;
                // The push is conditional, as its name says; whether it happens depends on
                // pushSheetIfRoom.
                nightShortcutsActivity.pushSheetIfRoom(new AppSheet(null));
                return unit;
            case 8:
                int i8 = NightShortcutsActivity.defaultIndex;
                nightShortcutsActivity.pushSheetIfRoom(ResetSheet.INSTANCE);
                return unit;
            default:
                int i9 = NightShortcutsActivity.defaultIndex;
                // The pin request carries action 0, so a reset instance is what the pin step
                // receives.
                nightShortcutsActivity.requestPin(new NightShortcutsAction(nightShortcutsActivity, 0));
                return unit;
        }
    }
}
