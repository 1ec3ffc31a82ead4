/*
 * The status bar buttons' background while a theme's colours stand in for the wallpaper: the same
 * oval as bg_ts_status_btn, filled with the theme's text colour when focused and with its surface
 * colour otherwise.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

public final class ThemeBackgrounds {
    private ThemeBackgrounds() {
    }

    public static boolean hasCustomBackground(Context context) {
        return ThemeProvider.isThemeActive(context);
    }

    public static Drawable customBackground(Context context) {
        TsTheme theme = ThemeProvider.current(context);
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_focused}, oval(theme.text));
        background.addState(new int[0], oval(theme.surface));
        return background;
    }

    private static GradientDrawable oval(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        return drawable;
    }
}
