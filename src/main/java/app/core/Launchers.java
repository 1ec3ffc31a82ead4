/*
 * Starts screens of the launcher and of other launchers: the first of a list of intents that a
 * context can start, and the night shortcuts editor in a given mode.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import java.util.List;

import core.EditorMode;
import tss.t.tslauncher.ui.studio.NightShortcutsActivity;

public final class Launchers {
    private Launchers() {
    }

    /**
     * Starts the intents in order until one starts; when none does, or the list is empty, shows
     * notFoundMessage as a toast.
     */
    public static void startFirst(Context context, List intents, String notFoundMessage) {
        for (Object intent : intents) {
            try {
                context.startActivity(((Intent) intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return;
            } catch (Throwable ignored) {
            }
        }
        Toast.makeText(context, notFoundMessage, Toast.LENGTH_LONG).show();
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
