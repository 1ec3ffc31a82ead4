/*
 * One analytics event: its type and when it happened (milliseconds since the epoch; the time it
 * was made unless given).
 */
package app.core;

public final class AnalyticsEvent {
    public final int eventType;
    public final long timestamp;

    public AnalyticsEvent(int eventType) {
        this(eventType, System.currentTimeMillis());
    }

    public AnalyticsEvent(int eventType, long timestamp) {
        this.eventType = eventType;
        this.timestamp = timestamp;
    }
}
