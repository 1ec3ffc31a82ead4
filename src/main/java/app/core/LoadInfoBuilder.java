/*
 * Collects what a period is told when asked to load further: the playback position, the flags
 * and the time of the last rebuffer, before LoadInfo fixes them.
 */
package app.core;

public final class LoadInfoBuilder {
    public long positionUs;
    public int flags;
    public long timestamp;

    public LoadInfoBuilder(int flags) {
        this.positionUs = -9223372036854775807L;
        this.flags = flags;
        this.timestamp = -9223372036854775807L;
    }
}
