/*
 * The wallpaper theme the user picked, if any.
 */
package common;

import android.content.Context;

public final class ThemeStore {
    private ThemeStore() {
    }

    public static boolean hasTheme(Context context) {
        return getTheme(context) != null;
    }

    public static String getTheme(Context context) {
        return context.getSharedPreferences("ts_theme", 0).getString("theme", null);
    }
}
