/*
 * The custom keys of crash reports: at most 64 entries, each key and value trimmed and cut to
 * maxLength characters. putEntry answers whether the store changed, so an unchanged value or a
 * new key past the 64th schedules no save.
 */
package app.core;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class KeyValueStore {
    public final Map<String, String> entries = new HashMap<>();
    public final int maxLength;

    public KeyValueStore(int maxLength) {
        this.maxLength = maxLength;
    }

    public synchronized boolean putEntry(String key, String value) {
        if (key == null) {
            throw new IllegalArgumentException("Custom attribute key must not be null.");
        }
        key = cut(key);
        if (this.entries.size() >= 64 && !this.entries.containsKey(key)) {
            Log.w("FirebaseCrashlytics", "Ignored entry \"" + key + "\" when adding custom keys. Maximum allowable: 64");
            return false;
        }
        value = value == null ? "" : cut(value);
        if (value.equals(this.entries.get(key))) {
            return false;
        }
        this.entries.put(key, value);
        return true;
    }

    private String cut(String s) {
        s = s.trim();
        return s.length() > this.maxLength ? s.substring(0, this.maxLength) : s;
    }
}
