package app.core;

import android.os.Trace;

/** Thin wrappers over the async sections of {@link Trace}. */
public abstract class TraceUtil {

    public static void endAsyncTrace(int cookie, String name) {
        Trace.endAsyncSection(name, cookie);
    }

    public static void beginAsyncTrace(int cookie, String name) {
        Trace.beginAsyncSection(name, cookie);
    }

    public static boolean isTraceEnabled() {
        return Trace.isEnabled();
    }
}
