/*
 * Reads the screensaver settings kept in the "ts_screensaver" preferences: the idle timeout in
 * minutes ("timeout_min", one of timeoutOptions, 0 meaning never), the quality tier ("quality",
 * a DeviceTier name, AUTO when unset or unknown) and the style ("style", a ScreensaverStyle name,
 * the first style when unset or unknown; setStyle stores it).
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class DeviceTierResolver {
    public static final List<Integer> timeoutOptions = Collections.unmodifiableList(Arrays.asList(0, 1, 5, 10, 15, 30, 60));
    public static final List<DeviceTier> options = Collections.unmodifiableList(Arrays.asList(DeviceTier.values()));
    public static final int DEFAULT_TIMEOUT_MINUTES = 5;

    private DeviceTierResolver() {
    }

    public static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("ts_screensaver", Context.MODE_PRIVATE);
    }

    public static int getTimeoutMinutes(Context context) {
        return prefs(context).getInt("timeout_min", DEFAULT_TIMEOUT_MINUTES);
    }

    /** Minutes without user activity before the screensaver starts; 0 or less never starts it. */
    public static int getIdleTimeoutMinutes(Context context) {
        return getTimeoutMinutes(context);
    }

    public static DeviceTier getTier(Context context) {
        String name = prefs(context).getString("quality", null);
        if (name != null) {
            for (DeviceTier tier : DeviceTier.values()) {
                if (tier.name().equals(name)) {
                    return tier;
                }
            }
        }
        return DeviceTier.AUTO;
    }

    public static ScreensaverStyle getCurrentStyle(Context context) {
        String name = prefs(context).getString("style", null);
        if (name != null) {
            for (ScreensaverStyle style : ScreensaverStyle.values()) {
                if (style.name().equals(name)) {
                    return style;
                }
            }
        }
        return ScreensaverStyle.values()[0];
    }

    /** Stores the style that getCurrentStyle reads back. */
    public static void setStyle(Context context, ScreensaverStyle style) {
        prefs(context).edit().putString("style", style.name()).apply();
    }
}
