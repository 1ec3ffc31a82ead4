/*
 * How the transport's event store keeps its events: how long a stored event stays before the
 * clean-up counts it as dropped and deletes it. DEFAULT keeps events for seven days.
 */
package app.core;

public final class StoreConfig {
    public static final StoreConfig DEFAULT = new StoreConfig(604800000L);

    public final long retentionMs;

    public StoreConfig(long retentionMs) {
        this.retentionMs = retentionMs;
    }
}
