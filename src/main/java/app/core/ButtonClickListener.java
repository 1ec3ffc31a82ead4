/*
 * Hands a click on one of UiHelper's buttons to the button's action, with the clicked view. The
 * kind is the form the callers build it with; only 5 is passed.
 */
package app.core;

import android.view.View;

public final class ButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final Mapper action;

    public ButtonClickListener(int kind, Mapper action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        this.action.invoke(v);
    }
}
