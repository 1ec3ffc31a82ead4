/*
 * Shows a player transport button's focus: a focused button is filled white with a dark icon and
 * label; an unfocused one is back to its faint fill with white ones. kind 5 is the transport row.
 */
package app.core;

import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class ButtonFocusListener implements View.OnFocusChangeListener {
    public final GradientDrawable background;
    public final ImageView icon;
    public final TextView label;
    public final int kind;

    public ButtonFocusListener(GradientDrawable background, ImageView icon, TextView label, int kind) {
        this.background = background;
        this.icon = icon;
        this.label = label;
        this.kind = kind;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        int content = hasFocus ? -15658735 : -1;
        this.background.setColor(hasFocus ? -1 : 788529151);
        this.icon.setImageTintList(ColorStateList.valueOf(content));
        if (this.label != null) {
            this.label.setTextColor(content);
        }
    }
}
