/*
 * A FLAC stream's format as its frame headers are checked against it: channel count, sample rate
 * and their header keys, the largest block size, and the time base and frame count for seeking.
 */
package app.core;

public final class FrameFormat {
    public int channels;
    public int sampleRate;
    public int sampleRateKey;
    public int bitsPerSampleKey;
    public int maxBlockSize;
    public long timeBase;
    public long frameCount;
}
