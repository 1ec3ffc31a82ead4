/*
 * Registers a view with the studio focus root under "group:key" and its index in the group.
 */
package core;

import android.view.View;

import tss.t.tslauncher.tv.R;

public final class FocusKeys {
    private FocusKeys() {
    }

    public static void assign(View view, String group, String key, int index) {
        view.setTag(R.id.studio_focus_key, group + ":" + key);
        view.setTag(R.id.studio_focus_index, index);
        view.setFocusable(true);
    }
}
