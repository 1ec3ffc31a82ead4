/*
 * One View.OnKeyListener whose mode picks what it does: mode 1 hands every key to the given
 * listener (a preview row's key handler); mode 5 makes the confirm keys on a screensaver style card
 * choose that style, as a click on the card does.
 */
package app.core;

import android.view.KeyEvent;
import android.view.View;

public final class KeyDispatcher implements View.OnKeyListener {
    public final int mode;
    public final Object target;
    public final Object argument;

    public KeyDispatcher(int mode, Object target) {
        this(mode, target, null);
    }

    public KeyDispatcher(int mode, Object target, Object argument) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (mode == 1) {
            return ((View.OnKeyListener) target).onKey(v, keyCode, event);
        }
        if (keyCode != KeyEvent.KEYCODE_DPAD_CENTER && keyCode != KeyEvent.KEYCODE_ENTER) {
            return false;
        }
        // The press is consumed too, so the card does not also click on it.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            new ClickDispatcher(17, target, argument).onClick(v);
        }
        return true;
    }
}
