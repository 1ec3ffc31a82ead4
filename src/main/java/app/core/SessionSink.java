/*
 * Session contract: read the id, reset, and log timestamped named events.
 */
package app.core;

public interface SessionSink {

    String getSessionId();

    void reset();

    void logEvent(String eventName, long timestamp);
}
