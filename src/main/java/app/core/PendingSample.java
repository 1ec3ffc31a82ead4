/*
 * Encoded cues waiting in a sample buffer to be written out: their start time and their bytes.
 */
package app.core;

public final class PendingSample {
    public final long timestamp;
    public final byte[] data;

    public PendingSample(long timestamp, byte[] data) {
        this.timestamp = timestamp;
        this.data = data;
    }
}
