/*
 * A bandwidth sample sent to a player's analytics listeners: when it was taken, the load time in
 * milliseconds, the bytes loaded and the bitrate estimate.
 */
package app.core;

public final class Reply {
    public final Message2 eventTime;
    public final int totalLoadTimeMs;
    public final long totalBytesLoaded;
    public final long bitrateEstimate;

    public Reply(Message2 eventTime, int totalLoadTimeMs, long totalBytesLoaded, long bitrateEstimate) {
        this.eventTime = eventTime;
        this.totalLoadTimeMs = totalLoadTimeMs;
        this.totalBytesLoaded = totalBytesLoaded;
        this.bitrateEstimate = bitrateEstimate;
    }
}
