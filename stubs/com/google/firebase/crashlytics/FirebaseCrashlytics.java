/*
 * Stand-in for Firebase Crashlytics' FirebaseCrashlytics (the library is not served by Maven
 * Central). There is no crash-report server here: the custom keys and recorded exceptions are kept
 * in memory and logged, and nothing is sent.
 */
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics instance = new FirebaseCrashlytics();

    private final Map<String, String> customKeys = new LinkedHashMap<>();

    public static FirebaseCrashlytics getInstance() {
        return instance;
    }

    public synchronized void setCustomKey(String key, String value) {
        customKeys.put(key, value);
    }

    public void recordException(Throwable throwable) {
        Log.w("FirebaseCrashlytics", "Non-fatal exception, keys " + customKeys, throwable);
    }
}
