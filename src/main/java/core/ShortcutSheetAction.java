/*
 * The rows of one shortcut's sheet, chosen by kind: 0 opens renaming, 1 choosing the app, 3
 * choosing the icon and 6 the removal prompt; 2 clears the app of a built-in slot, and 4 and 5
 * move the shortcut up or down among the user's own. Changes go through the PIN check, are saved,
 * and the sheet is redrawn with focus on the row that was used.
 */
package core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.core.NightShortcut;
import app.core.Task3;
import kotlin.Unit;
import tss.t.tslauncher.ui.studio.NightShortcutsActivity;

public final class ShortcutSheetAction implements Task3 {
    public final NightShortcutsActivity activity;
    public final String key;
    public final int kind;

    public ShortcutSheetAction(NightShortcutsActivity activity, String key, int kind) {
        this.activity = activity;
        this.key = key;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                activity.pushSheet(new NameSheet(key));
                break;
            case 1:
                activity.pushSheet(new AppSheet(key));
                break;
            case 3:
                activity.pushSheet(new IconSheet(key));
                break;
            case 6:
                activity.pushSheet(new RemoveSheet(key));
                break;
            default:
                activity.requestPin(this::apply);
                break;
        }
        return Unit.INSTANCE;
    }

    private Object apply() {
        List current = activity.shortcuts;
        ArrayList updated = new ArrayList(current);
        int index = indexOf(updated, key);
        if (index < 0) return Unit.INSTANCE;
        NightShortcut slot = (NightShortcut) updated.get(index);
        if (kind == 2) {
            updated.set(index, NightShortcut.copy(slot, null, null, null, null, 24));
            activity.focusKey = "app";
        } else {
            // Moving swaps with the neighbouring user shortcut; the built-ins stay in front.
            ArrayList movable = NightShortcuts.movable(updated);
            int position = indexOf(movable, key);
            int target = kind == 4 ? position - 1 : position + 1;
            if (position < 0 || target < 0 || target >= movable.size()) return Unit.INSTANCE;
            Collections.swap(movable, position, target);
            updated = new ArrayList(current.size());
            for (Object item : current) {
                if (((NightShortcut) item).isVideoCategory()) updated.add(item);
            }
            updated.addAll(movable);
            activity.focusKey = kind == 4 ? "up" : "down";
        }
        activity.saveShortcuts(updated);
        activity.buildSheet();
        return Unit.INSTANCE;
    }

    static int indexOf(List list, String id) {
        for (int i = 0; i < list.size(); i++) {
            if (((NightShortcut) list.get(i)).id.equals(id)) return i;
        }
        return -1;
    }
}
