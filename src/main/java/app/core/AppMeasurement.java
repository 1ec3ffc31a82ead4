/*
 * The app's analytics measurement: its log sink, how many of its components exist and how many
 * are initialized, and whether collection is on. Collection follows the set override, else the
 * default, else it is on.
 */
package app.core;

import java.util.concurrent.atomic.AtomicInteger;

public final class AppMeasurement {
    public final LogSink logSink;
    public final AtomicInteger initializedCount = new AtomicInteger();
    public int componentCount;
    public Boolean defaultCollection;
    public Boolean collectionOverride;

    public AppMeasurement(LogSink logSink) {
        this.logSink = logSink;
    }

    public final boolean isCollectionEnabled() {
        Boolean override = this.collectionOverride;
        if (override != null) {
            return override;
        }
        Boolean fallback = this.defaultCollection;
        return fallback == null || fallback;
    }

    /** Fails when a component is used before it was created. */
    public static void ensureInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
