/*
 * Writes crash and non-fatal events of the open session; each event is kept with its type,
 * thread, time and whether it was fatal.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public final class SessionEventWriter {
    public final List<Object[]> events = new ArrayList<>();

    public final synchronized void writeEvent(Throwable error, Thread thread, String type, EventMetadata metadata, boolean fatal) {
        this.events.add(new Object[]{type, error, thread.getName(), metadata, fatal});
    }
}
