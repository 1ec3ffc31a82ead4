/*
 * The details of the running session: its id, the id of the first session of this install, its
 * index among the sessions and the time it started, in microseconds.
 */
package app.core;

public final class SessionConfig {
    public final String sessionId;
    public final String firstSessionId;
    public final int sessionIndex;
    public final long startTimestamp;

    public SessionConfig(String sessionId, String firstSessionId, int sessionIndex, long startTimestamp) {
        this.sessionId = sessionId;
        this.firstSessionId = firstSessionId;
        this.sessionIndex = sessionIndex;
        this.startTimestamp = startTimestamp;
    }
}
