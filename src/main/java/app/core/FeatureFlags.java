/*
 * Feature switches. isEnabled reads a home screen setting (liquid glass, the feed, the
 * recommendation rows), on unless the user turned it off. The flags below are the measurement
 * and configuration switches read through the flag store, which answers with their defaults:
 * all off, and a retry delay of at most an hour. LOCK guards reads of the flags.
 */
package app.core;

import android.content.Context;

public final class FeatureFlags {
    public static final Object LOCK = new Object();
    public static final Flag CLASSIFY_TRIGGER_ERRORS;
    public static final Flag MAX_RETRY_DELAY_SECONDS;
    public static final Flag ENABLED;
    public static final Flag FLAG;

    static {
        ResultHolder store = new ResultHolder(ContentUriProvider.getUri(), true, true);
        CLASSIFY_TRIGGER_ERRORS = store.boolEntry("measurement.rb.attribution.classify_trigger_errors", false);
        MAX_RETRY_DELAY_SECONDS = new Flag(store, "measurement.rb.attribution.max_retry_delay_seconds", Integer.valueOf(3600), 0);
        ENABLED = store.boolEntry("measurement.config.enabled", false);
        FLAG = store.boolEntry("measurement.config.flag", false);
    }

    private FeatureFlags() {
    }

    /** Whether the home screen setting key is on. */
    public static boolean isEnabled(Context context, String key) {
        return HomeSettings.getBooleanSetting(context, key);
    }
}
