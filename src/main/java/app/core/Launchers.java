/*
 * Starts screens of the launcher: the night shortcuts editor in a given mode.
 */
package app.core;

import android.content.Context;
import android.content.Intent;

import core.EditorMode;
import tss.t.tslauncher.ui.studio.NightShortcutsActivity;

public final class Launchers {
    private Launchers() {
    }

    /** The night shortcuts editor in mode, opened at shortcutKey when it is not null. */
    public static Intent createNightShortcutsIntent(Context context, EditorMode mode, String shortcutKey) {
        Intent intent = new Intent(context, NightShortcutsActivity.class).putExtra("extra:night_mode", mode.name());
        if (shortcutKey != null) {
            intent.putExtra("extra:night_shortcut", shortcutKey);
        }
        return intent;
    }
}
