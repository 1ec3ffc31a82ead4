/*
 * One channel of a log: a message, with up to three values after it, goes to logcat under the
 * channel's tag at its priority. The measurement log (LogSink) has one channel per level; instance
 * is the app's own channel for failures it reports and goes on from.
 */
package app.core;

import android.util.Log;

public final class ErrorReporter {
    public static final ErrorReporter instance = new ErrorReporter("TsLauncher", Log.ERROR);

    public final String tag;
    public final int priority;

    public ErrorReporter(String tag, int priority) {
        this.tag = tag;
        this.priority = priority;
    }

    public final void report(String message) {
        write(message, null, null, null);
    }

    /** A failure that was caught, with its stack. */
    public final void report(Throwable error) {
        Log.println(this.priority, this.tag, String.valueOf(error.getMessage()) + "\n" + Log.getStackTraceString(error));
    }

    public final void log(String message) {
        write(message, null, null, null);
    }

    public final void logArg(String message, Object value) {
        write(message, value, null, null);
    }

    public final void debug(String message, Object value) {
        write(message, value, null, null);
    }

    public final void warn(String message, Object value) {
        write(message, value, null, null);
    }

    /** The message after the two values, as its callers give it. */
    public final void reportWithDetail(Object first, Object second, String message) {
        write(message, first, second, null);
    }

    public final void logMismatch(Object expected, Object actual, String message) {
        write(message, expected, actual, null);
    }

    public final void logPair(Object first, Object second, String message) {
        write(message, first, second, null);
    }

    public final void logTriple(String message, Object first, Object second, Object third) {
        write(message, first, second, third);
    }

    private void write(String message, Object first, Object second, Object third) {
        StringBuilder line = new StringBuilder(String.valueOf(message));
        Object[] values = {first, second, third};
        String separator = ": ";
        for (Object value : values) {
            if (value != null) {
                line.append(separator).append(value);
                separator = ", ";
            }
        }
        Log.println(this.priority, this.tag, line.toString());
    }
}
