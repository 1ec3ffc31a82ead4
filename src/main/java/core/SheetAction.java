/*
 * Confirms what a sheet asks for, chosen by kind: 1 removes the shortcut of a RemoveSheet after
 * the PIN check, saves the list and closes both the prompt and the shortcut's sheet.
 */
package core;

import java.util.ArrayList;

import app.core.Task3;
import kotlin.Unit;
import tss.t.tslauncher.ui.studio.NightShortcutsActivity;

public final class SheetAction implements Task3 {
    public final NightShortcutsActivity activity;
    public final Object sheet;
    public final int kind;

    public SheetAction(NightShortcutsActivity activity, Object sheet, int kind) {
        this.activity = activity;
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 1 && sheet instanceof RemoveSheet) {
            activity.requestPin(() -> {
                ArrayList updated = new ArrayList(activity.shortcuts);
                int index = ShortcutSheetAction.indexOf(updated, ((RemoveSheet) sheet).key);
                if (index >= 0) updated.remove(index);
                activity.saveShortcuts(updated);
                // The prompt closes first; the shortcut's own sheet then finds its shortcut gone
                // and closes as well.
                activity.popSheet();
                return Unit.INSTANCE;
            });
        }
        return Unit.INSTANCE;
    }
}
