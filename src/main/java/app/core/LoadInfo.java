/*
 * What a period is told when asked to load further: the playback position in microseconds, the
 * flags and the time of the last rebuffer, as the LoadInfoBuilder held them.
 */
package app.core;

public final class LoadInfo {
    public final long positionUs;
    public final int flags;
    public final long timestamp;

    public LoadInfo(LoadInfoBuilder builder) {
        this.positionUs = builder.positionUs;
        this.flags = builder.flags;
        this.timestamp = builder.timestamp;
    }
}
