/*
 * The studio settings rows of the NIGHT home layout: one row that opens the night shortcuts
 * editor, whose choices are kept under "night.shortcuts".
 */
package app.core;

import android.content.Intent;

import java.util.Collections;
import java.util.List;

import tss.t.tslauncher.tv.R;
import tss.t.tslauncher.ui.studio.NightShortcutsActivity;

public abstract class NightItems {
    public static final CustomItem SHORTCUTS = new CustomItem("night.shortcuts", R.string.studio_night_shortcuts,
            context -> context.startActivity(new Intent(context, NightShortcutsActivity.class)));
    public static final List ITEMS = Collections.singletonList(SHORTCUTS);
}
