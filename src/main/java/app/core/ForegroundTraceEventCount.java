/*
 * Supplies a fixed source name string through getSourceName, and keeps a shared static instance
 * slot.
 */
package app.core;

public final class ForegroundTraceEventCount extends ProfileInstallUtils {
    public static ForegroundTraceEventCount instance;

    @Override
    public final String getSourceName() {
        return "com.google.firebase.perf.TraceEventCountForeground";
    }
}
