/*
 * A listener of a TransferListenerGroup that measures bandwidth: the bytes of the transfers under
 * way, their timing window, the totals, the weighted throughput samples and the bitrate estimate
 * that TransferListenerGroup works out from them. reportSample keeps the last finished sample.
 * networkType is the network the estimate was made on; when it changes, the estimate starts over
 * from initialBitrateFor that network (RunnableTask's kind 2). Every field is changed under this
 * object's lock.
 */
package app.core;

import android.content.Context;

import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;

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
    public Context context;
    public int networkType;
    public boolean resetOnNetworkTypeChange;
    public String lastCountryCode;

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

    /**
     * The estimate to start from on a network of the given type (media3's network type constants),
     * taken from the player library's defaults for a country of middle bandwidth.
     */
    public final long initialBitrateFor(int networkType) {
        switch (networkType) {
            case 2:
                return DefaultBandwidthMeter.DEFAULT_INITIAL_BITRATE_ESTIMATES_WIFI.get(2);
            case 3:
                return DefaultBandwidthMeter.DEFAULT_INITIAL_BITRATE_ESTIMATES_2G.get(2);
            case 4:
                return DefaultBandwidthMeter.DEFAULT_INITIAL_BITRATE_ESTIMATES_3G.get(2);
            case 5:
                return DefaultBandwidthMeter.DEFAULT_INITIAL_BITRATE_ESTIMATES_4G.get(2);
            case 9:
                return DefaultBandwidthMeter.DEFAULT_INITIAL_BITRATE_ESTIMATES_5G_SA.get(2);
            case 10:
                return DefaultBandwidthMeter.DEFAULT_INITIAL_BITRATE_ESTIMATES_5G_NSA.get(2);
            case 7:
                // ethernet is taken as fast as Wi-Fi
                return DefaultBandwidthMeter.DEFAULT_INITIAL_BITRATE_ESTIMATES_WIFI.get(2);
            default:
                return DefaultBandwidthMeter.DEFAULT_INITIAL_BITRATE_ESTIMATE;
        }
    }
}
