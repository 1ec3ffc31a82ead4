/*
 * The preferences that measurement keeps between runs: when the app was last active, the current
 * session id, whether a session waits to start, the stored install referrer and the sources of the
 * registered trigger URIs with their times. A session expires after 30 minutes without activity.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.SparseArray;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps measurement state in one private shared-preferences file that is opened on first use. The
 * inner typed accessors each hold one preference key and reach the file through getPreferences, so
 * none of them needs it opened beforehand. BundlePref keeps int and long arrays as JSON, which
 * getUriSources reads as two parallel arrays of ids and timestamps. isSessionExpired compares a
 * caller's clock value with the last active time that LongPref stores.
 */
public final class MeasurementStorage {
    /**
     * 30 × 60 × 1000 ms, compared against the gap since the last pause in isSessionExpired.
     */
    public static final long SESSION_TIMEOUT_MS = 1800000L;

    public final Context context;
    /**
     * Null until the first getPreferences call; the accessors read it only through that method.
     */
    public SharedPreferences preferences;
    public final LongPref lastActiveTime = new LongPref("last_pause_time");
    public final LongPref sessionId = new LongPref("session_id");
    public final BooleanPref sessionPending = new BooleanPref("start_new_session");
    public final StringPref referrer = new StringPref("deferred_attribution_cache");
    public final BundlePref uriSourceBundle = new BundlePref("uri_sources");

    public MeasurementStorage(Context context) {
        this.context = context;
    }

    /**
     * Synchronized so that concurrent first calls assign the field under one lock; mode 0 is
     * Context.MODE_PRIVATE.
     */
    public synchronized SharedPreferences getPreferences() {
        if (this.preferences == null) {
            this.preferences = this.context.getSharedPreferences("com.google.android.gms.measurement.prefs", 0);
        }
        return this.preferences;
    }

    /** The stored trigger URI sources, each with its timestamp. */
    public SparseArray<Long> getUriSources() {
        Bundle bundle = this.uriSourceBundle.get();
        int[] ids = bundle.getIntArray("uriSources");
        long[] timestamps = bundle.getLongArray("uriTimestamps");
        SparseArray<Long> sources = new SparseArray<>();
        // The two arrays pair by index, so a missing array or unequal lengths, say 2 ids and 3
        // timestamps, gives an empty result rather than mismatched pairs.
        if (ids == null || timestamps == null || ids.length != timestamps.length) {
            return sources;
        }
        for (int i = 0; i < ids.length; i++) {
            sources.put(ids[i], timestamps[i]);
        }
        return sources;
    }

    /**
     * With last active 1,000,000 and now 2,800,001 the gap is 1,800,001, so the session is
     * expired; a gap of exactly 1,800,000 is not. An unset time reads as 0, so any now above the
     * timeout counts as expired.
     */
    public boolean isSessionExpired(long now) {
        return now - this.lastActiveTime.get() > SESSION_TIMEOUT_MS;
    }

    public final class LongPref {
        public final String key;

        LongPref(String key) {
            this.key = key;
        }

        public long get() {
            // An unset key reads as 0.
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
            // An unset key reads as null.
            return getPreferences().getString(this.key, null);
        }
    }

    /** A bundle of int and long arrays, kept as JSON. */
    public final class BundlePref {
        public final String key;

        BundlePref(String key) {
            this.key = key;
        }

        public Bundle get() {
            Bundle bundle = new Bundle();
            String stored = getPreferences().getString(this.key, null);
            // Nothing stored yet gives an empty bundle.
            if (stored == null) {
                return bundle;
            }
            try {
                JSONObject json = new JSONObject(stored);
                for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String name = keys.next();
                    JSONObject entry = json.getJSONObject(name);
                    JSONArray values = entry.getJSONArray("v");
                    // Each entry has the form {"t": tag, "v": [values]}; only the tag "i" makes an
                    // int array, and any other tag is read as longs.
                    if ("i".equals(entry.getString("t"))) {
                        int[] array = new int[values.length()];
                        for (int i = 0; i < array.length; i++) {
                            array[i] = values.getInt(i);
                        }
                        bundle.putIntArray(name, array);
                    } else {
                        long[] array = new long[values.length()];
                        for (int i = 0; i < array.length; i++) {
                            array[i] = values.getLong(i);
                        }
                        bundle.putLongArray(name, array);
                    }
                }
            } catch (JSONException e) {
                // Malformed JSON removes the stored key so later reads start empty; arrays already
                // put before the failure stay in the returned bundle.
                getPreferences().edit().remove(this.key).apply();
            }
            return bundle;
        }

        public void store(Bundle bundle) {
            JSONObject json = new JSONObject();
            try {
                for (String name : bundle.keySet()) {
                    Object value = bundle.get(name);
                    JSONArray values = new JSONArray();
                    String type;
                    if (value instanceof int[]) {
                        for (int v : (int[]) value) {
                            values.put(v);
                        }
                        type = "i";
                    } else if (value instanceof long[]) {
                        for (long v : (long[]) value) {
                            values.put(v);
                        }
                        type = "l";
                    } else {
                        // Bundle values that are neither int nor long arrays are left out of the
                        // stored JSON.
                        continue;
                    }
                    json.put(name, new JSONObject().put("t", type).put("v", values));
                }
            } catch (JSONException e) {
                // On a JSON error nothing is written, so the earlier stored value remains.
                return;
            }
            // Replaces the whole stored value for this key; apply commits the edit asynchronously.
            getPreferences().edit().putString(this.key, json.toString()).apply();
        }
    }
}
