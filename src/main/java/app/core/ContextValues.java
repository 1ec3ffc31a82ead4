/*
 * The value ActionDispatcher2's kind 22 wraps in a ValueHolder for a context: the application
 * context that outlives the screen it was read from.
 */
package app.core;

import android.content.Context;

public final class ContextValues {
    private ContextValues() {
    }

    public static Object read(Context context) {
        return context.getApplicationContext();
    }
}
