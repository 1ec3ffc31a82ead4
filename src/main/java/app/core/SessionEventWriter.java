/*
 * Writes crash and non-fatal events of the open session; each event is kept with its type,
 * thread, time and whether it was fatal. It is also the session's log: each logged message is kept
 * as a "log" entry with the time it was logged, and reset drops what the session kept.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public final class SessionEventWriter implements SessionSink {
    public final List<Object[]> events = new ArrayList<>();
    /** The session the events belong to; null while none is open. */
    public String sessionId;

    public final synchronized void writeEvent(Throwable error, Thread thread, String type, EventMetadata metadata, boolean fatal) {
        this.events.add(new Object[]{type, error, thread.getName(), metadata, fatal});
    }

    @Override
    public final String getSessionId() {
        return this.sessionId;
    }

    @Override
    public final synchronized void reset() {
        this.events.clear();
    }

    @Override
    public final synchronized void logEvent(String eventName, long timestamp) {
        this.events.add(new Object[]{"log", eventName, timestamp});
    }
}
