/*
 * The preferences that measurement keeps between runs: when the app was last active, the current
 * session id, whether a session waits to start and the stored install referrer. A session expires
 * after 30 minutes without activity.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

public final class MeasurementStorage {
    public static final long SESSION_TIMEOUT_MS = 1800000L;

    public final Context context;
    public SharedPreferences preferences;
    public final LongPref lastActiveTime = new LongPref("last_pause_time");
    public final LongPref sessionId = new LongPref("session_id");
    public final BooleanPref sessionPending = new BooleanPref("start_new_session");
    public final StringPref referrer = new StringPref("deferred_attribution_cache");

    public MeasurementStorage(Context context) {
        this.context = context;
    }

    public synchronized SharedPreferences getPreferences() {
        if (this.preferences == null) {
            this.preferences = this.context.getSharedPreferences("com.google.android.gms.measurement.prefs", 0);
        }
        return this.preferences;
    }

    public boolean isSessionExpired(long now) {
        return now - this.lastActiveTime.get() > SESSION_TIMEOUT_MS;
    }

    public final class LongPref {
        public final String key;

        LongPref(String key) {
            this.key = key;
        }

        public long get() {
            return getPreferences().getLong(this.key, 0L);
        }

        public void set(long value) {
            getPreferences().edit().putLong(this.key, value).apply();
        }
    }

    public final class BooleanPref {
        public final String key;

        BooleanPref(String key) {
            this.key = key;
        }

        public boolean get() {
            return getPreferences().getBoolean(this.key, false);
        }

        public void set(boolean value) {
            getPreferences().edit().putBoolean(this.key, value).apply();
        }
    }

    public final class StringPref {
        public final String key;

        StringPref(String key) {
            this.key = key;
        }

        public String get() {
            return getPreferences().getString(this.key, null);
        }
    }
}
