/*
 * Restyles a pill button of the add-apps screen on focus: focused, it takes the light background
 * and dark text, with the icon bubble hidden behind the light pill; unfocused, the glass
 * background and the theme's text colours.
 */
package app.core;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

public final class FocusBorderDecorator implements View.OnFocusChangeListener {
    private static final int FOCUSED_TEXT = 0xFF101418;
    private static final int FOCUSED_MUTED_TEXT = 0xB3101418;

    public final Drawable focusedBackground;
    public final Drawable unfocusedBackground;
    public final TextView primaryText;
    public final TsTheme theme;
    public final TextView secondaryText;
    public final int mutedTextColor;
    public final Drawable iconBackground;

    public FocusBorderDecorator(Drawable focusedBackground, Drawable unfocusedBackground, TextView primaryText, TsTheme theme,
            TextView secondaryText, int mutedTextColor, Drawable iconBackground) {
        this.focusedBackground = focusedBackground;
        this.unfocusedBackground = unfocusedBackground;
        this.primaryText = primaryText;
        this.theme = theme;
        this.secondaryText = secondaryText;
        this.mutedTextColor = mutedTextColor;
        this.iconBackground = iconBackground;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        view.setBackground(hasFocus ? this.focusedBackground : this.unfocusedBackground);
        this.primaryText.setTextColor(hasFocus ? FOCUSED_TEXT : this.theme.text);
        this.secondaryText.setTextColor(hasFocus ? FOCUSED_MUTED_TEXT : this.mutedTextColor);
        this.iconBackground.setAlpha(hasFocus ? 0 : 255);
    }
}
