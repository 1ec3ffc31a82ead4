/*
 * What an AAC AudioSpecificConfig gives: sample rate, channel count and the codecs string.
 */
package app.core;

public final class AudioConfig {
    public int sampleRate;
    public int channelCount;
    public String codecs;
}
