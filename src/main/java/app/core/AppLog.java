/*
 * The app's log: info and error write a line under a tag to the platform log, an error with its
 * throwable when there is one. create gives an instance for a holder that keeps its log.
 */
package app.core;

import android.util.Log;

public final class AppLog {
    public static AppLog create() {
        return new AppLog();
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
