/*
 * A measurement trigger waiting to be registered: its URI, the id of the source it came from,
 * and the time it was made. The last registered time of each source decides whether a later
 * trigger of that source is still new.
 */
package app.core;

public final class TriggerUri {
    public final String uri;
    public final int source;
    public final long timestamp;

    public TriggerUri(String uri, int source, long timestamp) {
        this.uri = uri;
        this.source = source;
        this.timestamp = timestamp;
    }

    @Override
    public final String toString() {
        return "TriggerUri(uri=" + this.uri + ", source=" + this.source + ", timestamp=" + this.timestamp + ")";
    }
}
