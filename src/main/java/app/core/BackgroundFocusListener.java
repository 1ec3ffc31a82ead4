/*
 * Shows a player error button's focus: a focused button is filled white with dark text; an
 * unfocused one is back to its faint fill with white text. kind 11 is the error panel's buttons.
 */
package app.core;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

public final class BackgroundFocusListener implements View.OnFocusChangeListener {
    public final int kind;
    public final GradientDrawable background;
    public final TextView view;

    public BackgroundFocusListener(int kind, GradientDrawable background, TextView view) {
        this.kind = kind;
        this.background = background;
        this.view = view;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        this.background.setColor(hasFocus ? -1 : 788529151);
        this.view.setTextColor(hasFocus ? -15658735 : -1);
    }
}
