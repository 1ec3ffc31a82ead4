/*
 * Logs a warning made of a fixed prefix and an error's message under the given tag.
 */
package app.core;

import android.util.Log;

public final class LogHelper {
    private LogHelper() {
    }

    public static void logPrefixed(String prefix, String message, String tag) {
        Log.w(tag, prefix + message);
    }
}
