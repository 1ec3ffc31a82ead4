/*
 * Writes out a map of pending values (RunnableTask's kind 4): its entries go into written in their
 * order, a later value for a key replacing the earlier one, and the map is left empty for the
 * next values.
 */
package app.core;

import java.util.LinkedHashMap;

public final class PendingMapWriter {
    public static final LinkedHashMap written = new LinkedHashMap();

    public static void write(LinkedHashMap pending) {
        synchronized (pending) {
            synchronized (written) {
                written.putAll(pending);
            }
            pending.clear();
        }
    }
}
