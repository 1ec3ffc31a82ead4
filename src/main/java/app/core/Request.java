/*
 * What a load event reports about one load: the DataSpec it was started for, when known, and how
 * long it ran in milliseconds (0 for a load that has only just started).
 */
package app.core;

public final class Request {
    public final DataSpec dataSpec;
    public final long loadDurationMs;

    public Request(DataSpec dataSpec) {
        this.dataSpec = dataSpec;
        this.loadDurationMs = 0L;
    }

    public Request(long loadDurationMs) {
        this.dataSpec = null;
        this.loadDurationMs = loadDurationMs;
    }
}
