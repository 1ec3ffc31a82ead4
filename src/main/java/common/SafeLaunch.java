/*
 * Keeps the crash bookkeeping of home modes in the "safe_launch" preferences: the mode being
 * opened is marked pending until the activity reaches onStop, and per-mode failure counters let
 * MainActivity skip modes that keep failing. resolveMode gives the mode the user chose, or the
 * default for the device.
 */
package common;

import android.content.Context;
import android.content.SharedPreferences;

public final class SafeLaunch {
    private static SafeLaunch instance;

    public final Context context;
    public final SharedPreferences prefs;

    private SafeLaunch(Context context) {
        this.context = context.getApplicationContext();
        this.prefs = this.context.getSharedPreferences("safe_launch", 0);
    }

    public static synchronized SafeLaunch getInstance(Context context) {
        if (instance == null) instance = new SafeLaunch(context);
        return instance;
    }

    public static String failureKey(HomeMode mode) {
        return "failures_" + mode.name();
    }

    // Committed at once, so a crash right after still finds the marker on the next launch.
    public void markPending(HomeMode mode) {
        prefs.edit().putString("pending_mode", mode.name()).putLong("pending_at", System.currentTimeMillis()).commit();
    }

    // The mode reached onStop: it is no longer pending and its failures are forgotten.
    public void markStable(HomeMode mode) {
        SharedPreferences.Editor editor = prefs.edit();
        if (mode.name().equals(prefs.getString("pending_mode", null))) {
            editor.remove("pending_mode").remove("pending_at");
        }
        editor.remove(failureKey(mode)).apply();
    }

    public HomeMode resolveMode(DeviceProfiles.Profile profile) {
        String chosen = context.getSharedPreferences("ts_home_mode", 0).getString("mode", null);
        if (chosen != null) {
            try {
                return HomeMode.valueOf(chosen);
            } catch (IllegalArgumentException ignored) {
            }
        }
        return profile.performanceClass == PerformanceClass.LOW ? HomeMode.LITE : HomeMode.FULL;
    }
}
