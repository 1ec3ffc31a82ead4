/*
 * A listener of a TransferListenerGroup that measures bandwidth: the bytes of the transfers under
 * way, their timing window, the totals, the weighted throughput samples and the bitrate estimate
 * that TransferListenerGroup works out from them. reportSample keeps the last finished sample.
 * Every field is changed under this object's lock.
 */
package app.core;

public final class TransferStats implements Listener5 {
    public final Clock clock;
    public final SlidingPercentileTracker throughputSamples;
    public int activeTransfers;
    public long transferStartMs;
    public long pendingBytes;
    public long totalElapsedMs;
    public long totalBytes;
    public long bitrateEstimate;
    public int lastSampleElapsedMs;
    public long lastSampleBytes;
    public long lastSampleBitrate;

    public TransferStats(Clock clock, SlidingPercentileTracker throughputSamples, long initialBitrateEstimate) {
        this.clock = clock;
        this.throughputSamples = throughputSamples;
        this.bitrateEstimate = initialBitrateEstimate;
    }

    public synchronized void reportSample(int elapsedMs, long bytes, long bitrate) {
        this.lastSampleElapsedMs = elapsedMs;
        this.lastSampleBytes = bytes;
        this.lastSampleBitrate = bitrate;
    }
}
