/*
 * Key handling of the add-apps screen's header button (kind 0): D-pad down moves focus from the
 * button into the app grid, to its first app; other keys go on as usual.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;

public final class FragmentKeyListener implements View.OnKeyListener {
    public final int kind;
    public final AddAppsFragment fragment;

    public FragmentKeyListener(int kind, AddAppsFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN || keyCode != KeyEvent.KEYCODE_DPAD_DOWN) {
            return false;
        }
        if (this.fragment.adapter == null || this.fragment.adapter.getItemCount() == 0) {
            return false;
        }
        this.fragment.focusItem(0);
        return true;
    }
}
