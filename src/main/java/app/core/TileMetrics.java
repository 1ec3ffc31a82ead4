/*
 * Scales a tile's base width (in dp) by the home icon size setting, in step with how many apps a
 * row holds at each size (SMALL 7, MEDIUM 6, LARGE 5): SMALL makes tiles 6/7 as wide, LARGE 6/5.
 */
package app.core;

import android.content.Context;

public final class TileMetrics {
    private TileMetrics() {
    }

    public static int scaledWidth(Context context, int baseDp) {
        String size = context.getApplicationContext().getSharedPreferences("ts_home_settings", 0).getString("icon_size", "MEDIUM");
        if ("SMALL".equals(size)) {
            return baseDp * 6 / 7;
        }
        if ("LARGE".equals(size)) {
            return baseDp * 6 / 5;
        }
        return baseDp;
    }
}
