/*
 * D-pad keys on the controls around KidsHomeFragment's home screens that are not in a list, done
 * the way the row and card listeners beside it (KeyNavListener, KeyNavigationListener) do theirs:
 * only key-down moves, a move to a stored view consumes the key even when there is none, a move
 * off the screen's edge nudges the view through shiftView, and every other key goes on to the
 * normal focus search. The kind names the control:
 * 0: the posters screen's account button (top right): down to the watch-now chip, right nudges.
 * 1: the posters screen's settings gear: down to the watch-now chip.
 * 2: the posters screen's chips: up to the account button, down to the carousel card that
 *    focusIndex names (the first one when it names none).
 * 4: the modes screen's top bar controls: down to the selected mode card (the first when none).
 * 6: the trailing cell of the modes screen's quick-access row: up to the selected mode card, down
 *    and right nudge.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;

import java.util.List;

public final class HomeKeyListener implements View.OnKeyListener {
    public final KidsHomeFragment host;
    public final int kind;

    public HomeKeyListener(KidsHomeFragment host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        KidsHomeFragment host = this.host;
        switch (this.kind) {
            case 0:
            case 1:
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    return focus(host.fallbackFocusView);
                }
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && this.kind == 0) {
                    host.shiftView(view, 1);
                    return true;
                }
                return false;
            case 2:
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    return focus(host.badgeView);
                }
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    List cards = host.focusableItems;
                    View card = (View) ListUtils.getOrNull(host.focusIndex, cards);
                    return focus(card != null ? card : (View) ListUtils.getOrNull(0, cards));
                }
                return false;
            case 4:
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    return focus(selectedModeCard());
                }
                return false;
            case 6:
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    return focus(selectedModeCard());
                }
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    host.shiftView(view, keyCode == KeyEvent.KEYCODE_DPAD_DOWN ? 0 : 1);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    /** The mode card at selectedRow; a negative selectedRow, such as -1, gives the first card. */
    private View selectedModeCard() {
        int row = this.host.selectedRow;
        return (View) ListUtils.getOrNull(row >= 0 ? row : 0, this.host.rowViews);
    }

    /** Focuses the view when there is one; the key counts as handled either way. */
    private static boolean focus(View target) {
        if (target != null) {
            target.requestFocus();
        }
        return true;
    }
}
