/*
 * How strongly the wallpaper is dimmed, in percent (0 to 100).
 */
package common;

import android.content.Context;

public final class OverlayPrefs {
    private OverlayPrefs() {
    }

    public static int getDimPercent(Context context) {
        int percent = context.getSharedPreferences("ts_overlay", 0).getInt("dim_percent", 30);
        return Math.max(0, Math.min(100, percent));
    }
}
