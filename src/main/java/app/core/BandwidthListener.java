/*
 * Listens for network type changes on behalf of a bandwidth meter: when the type changes, the
 * meter's estimate is reset for the new network (RunnableTask's kind 2).
 */
package app.core;

public final class BandwidthListener {
    public final TransferStats meter;

    public BandwidthListener(TransferStats meter) {
        this.meter = meter;
    }
}
