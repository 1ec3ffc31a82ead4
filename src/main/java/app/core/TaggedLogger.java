/*
 * A logger that writes under its tag.
 */
package app.core;

import android.util.Log;

/**
 * Writes messages to Android's log under the tag fixed at construction: info at info level, and
 * error at error level with the throwable's stack trace.
 */
public final class TaggedLogger {
    public final String tag;

    public TaggedLogger(String tag) {
        this.tag = tag;
    }

    public void info(String message) {
        Log.i(tag, message);
    }

    public void error(String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
