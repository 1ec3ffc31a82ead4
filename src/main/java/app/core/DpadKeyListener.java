/*
 * Key listener for a DockHomeFragment. Mode 0 moves D-pad down into the content area, and any other
 * mode pages the hero items with D-pad left and right.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;

public final class DpadKeyListener implements View.OnKeyListener {
    public final int mode;
    public final DockHomeFragment owner;

    public DpadKeyListener(DockHomeFragment dockHomeFragment, int mode) {
        this.mode = mode;
        this.owner = dockHomeFragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        switch (mode) {
            case 0: {
                boolean handled = false;
                // Key code 20 is DPAD_DOWN and action 0 is ACTION_DOWN. The press is consumed even
                // when no focusable view is found, while key-ups pass through.
                if (keyCode == 20 && event.getAction() == 0) {
                    View target = DockHomeFragment.findFocusable(owner.getContentHost());
                    if (target != null) target.requestFocus();
                    return true;
                }
                return handled;
            }
            default: {
                DockHomeFragment dockHomeFragment = owner;
                if (event.getAction() != 0) return false;
                if (keyCode == 21) {
                    int size = dockHomeFragment.heroItems.size();
                    // An empty hero list still consumes the key.
                    if (size == 0) return true;
                    // Wraps backwards: with 3 items and pageIndex 0, ((0-1)%3+3)%3 = 2. Adding
                    // size lifts Java's negative remainder back into range.
                    dockHomeFragment.pageIndex = ((dockHomeFragment.pageIndex - 1) % size + size) % size;
                    dockHomeFragment.bindHero();
                    return true;
                }
                if (keyCode == 22) {
                    int size = dockHomeFragment.heroItems.size();
                    if (size == 0) return true;
                    dockHomeFragment.pageIndex = ((dockHomeFragment.pageIndex + 1) % size + size) % size;
                    dockHomeFragment.bindHero();
                    return true;
                }
                return false;
            }
        }
    }
}
