/*
 * The wallpaper rotation mode that the personalize screen stores as rotation_mode in the
 * "ts_wallpaper" preferences; a missing or unknown value reads as OFF.
 */
package app.core;

import android.content.Context;

public final class RotationPrefs {
    private RotationPrefs() {
    }

    public static DailyImageMode getMode(Context context) {
        String name = context.getApplicationContext().getSharedPreferences("ts_wallpaper", 0)
                .getString("rotation_mode", null);
        if (name != null) {
            for (DailyImageMode mode : DailyImageMode.values()) {
                if (mode.name().equals(name)) {
                    return mode;
                }
            }
        }
        return DailyImageMode.OFF;
    }
}
