/*
 * When a player analytics event happened: the elapsed realtime and the media period it concerns.
 */
package app.core;

public final class Message2 {
    public final long realtimeMs;
    public final Object mediaPeriodId;

    public Message2(long realtimeMs, Object mediaPeriodId) {
        this.realtimeMs = realtimeMs;
        this.mediaPeriodId = mediaPeriodId;
    }
}
