/*
 * Records a named event with its parameters in the log.
 */
package common;

import android.content.Context;
import android.util.Log;

import kotlin.Pair;

/**
 * Builds one line from the event name and its parameters, then logs it at info level under the tag
 * "Analytics"; the context argument is not read.
 */
public final class Analytics {
    private Analytics() {
    }

    @SafeVarargs
    public static void logEvent(Context context, String name, Pair<String, ?>... params) {
        StringBuilder text = new StringBuilder(name);
        for (Pair<String, ?> param : params) {
            // Each pair adds " key=value" from the string forms, so event "open" with pair (app,
            // tv) logs "open app=tv".
            text.append(' ').append(param.getFirst()).append('=').append(param.getSecond());
        }
        Log.i("Analytics", text.toString());
    }
}
