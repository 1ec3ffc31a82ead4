/*
 * The measurement runtime's log, one channel a level: error, warn, debug and verbose each write to
 * the Android log under the "FA" tag, log with a message alone and logWith with one value after it.
 */
package app.core;

import android.util.Log;

public final class DiagnosticsLog {
    public final Channel error = new Channel(Log.ERROR);
    public final Channel warn = new Channel(Log.WARN);
    public final Channel debug = new Channel(Log.DEBUG);
    public final Channel verbose = new Channel(Log.VERBOSE);

    public static final class Channel {
        public final int priority;

        public Channel(int priority) {
            this.priority = priority;
        }

        public void log(String message) {
            Log.println(priority, "FA", message);
        }

        public void logWith(String message, Object value) {
            Log.println(priority, "FA", message + ": " + value);
        }
    }
}
