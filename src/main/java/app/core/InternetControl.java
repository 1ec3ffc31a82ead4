/*
 * The account screen's internet control switch, kept as "enabled" in the "ts_internet_control"
 * preferences (off when absent). Forgetting the device's state removes the key and, when it was
 * on, turns it off through the maintenance task.
 */
package app.core;

import android.content.Context;

import java.util.Collections;
import java.util.Set;

public final class InternetControl {
    private static final String PREFS = "ts_internet_control";
    private static final String KEY_ENABLED = "enabled";
    /** The keys this switch keeps in its preferences. */
    public static final Set ALLOWED_KEYS = Collections.singleton(KEY_ENABLED);

    private InternetControl() {
    }

    public static boolean isEnabled(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, 0).getBoolean(KEY_ENABLED, false);
    }

    public static void setEnabled(Context context, boolean enabled) {
        context.getApplicationContext().getSharedPreferences(PREFS, 0).edit().putBoolean(KEY_ENABLED, enabled).apply();
    }
}
