/*
 * The resources a CloseableStore keeps: keyed entries and keyless pending ones, guarded by lock,
 * and the flag set once they have all been closed.
 */
package app.core;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class CloseableRegistry {
    public final Object lock = new Object();
    public final Map entries = new LinkedHashMap();
    public final Set pending = new LinkedHashSet();
    public volatile boolean closed;

    /**
     * Closes the resource, turning a checked failure into a RuntimeException; null is ignored.
     */
    public static void closeQuietly(AutoCloseable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
