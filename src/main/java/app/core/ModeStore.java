/*
 * The home screen mode as app.core reads and writes it: the chosen mode lives in the
 * "ts_home_mode" preferences, which SafeLaunch also reads, and the crash bookkeeping (pending
 * mode, per-mode failure counters, last error) in the "safe_launch" preferences that MainActivity
 * checks on its next start. One instance per process.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import common.DeviceProfiles;
import common.PerformanceClass;

public final class ModeStore {
    public static final Companion Companion = new Companion();
    /** The holder of the single instance; its monitor guards creation. */
    public static final Companion lock = Companion;
    private static ModeStore instance;

    public final SharedPreferences prefs;
    private final SharedPreferences modePrefs;

    private ModeStore(Context context) {
        Context app = context.getApplicationContext();
        this.prefs = app.getSharedPreferences("safe_launch", 0);
        this.modePrefs = app.getSharedPreferences("ts_home_mode", 0);
    }

    public static ModeStore getInstance(Context context) {
        return Companion.get(context);
    }

    public static ModeStore instance(Context context) {
        return Companion.get(context);
    }

    public static ModeStore from(Context context) {
        return Companion.get(context);
    }

    /** The mode the user chose, or null when none is stored or the name is unknown. */
    public DesktopScreenId getHomeMode() {
        String name = modePrefs.getString("mode", null);
        if (name == null) return null;
        try {
            return DesktopScreenId.valueOf(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** The chosen mode, else LITE on a low-end device and FULL on others. */
    public DesktopScreenId currentMode(DeviceProfiles.Profile profile) {
        DesktopScreenId mode = getHomeMode();
        if (mode != null) return mode;
        return profile.performanceClass == PerformanceClass.LOW ? DesktopScreenId.LITE : DesktopScreenId.FULL;
    }

    public DesktopScreenId preferredModeFor(DeviceProfiles.Profile profile) {
        return currentMode(profile);
    }

    // Committed at once, so MainActivity started right after reads the new mode.
    public void setMode(DesktopScreenId mode) {
        modePrefs.edit().putString("mode", mode.name()).commit();
    }

    public void setPreferred(DesktopScreenId mode) {
        setMode(mode);
    }

    /** The mode has opened: its pending mark and failure counter are dropped. */
    public void clearPending(DesktopScreenId mode) {
        SharedPreferences.Editor editor = prefs.edit();
        if (mode.name().equals(prefs.getString("pending_mode", null))) {
            editor.remove("pending_mode").remove("pending_at");
        }
        editor.remove("failures_" + mode.name()).apply();
    }

    /** An uncaught failure: stored as "<SimpleClassName>: <message>" with its time. */
    public void recordFailure(Throwable th) {
        prefs.edit()
                .putString("last_error", th.getClass().getSimpleName() + ": " + th.getMessage())
                .putLong("last_failure_at", System.currentTimeMillis())
                .commit();
    }

    /** Forgets the chosen mode and every failure record. */
    public void clearAll() {
        modePrefs.edit().clear().commit();
        prefs.edit().clear().commit();
    }

    public static final class Companion {
        private Companion() {
        }

        public ModeStore get(Context context) {
            synchronized (this) {
                if (instance == null) instance = new ModeStore(context);
                return instance;
            }
        }

        public ModeStore forContext(Context context) {
            return get(context);
        }
    }
}
