/*
 * Mutable values of a TrackFormat. A builder from TrackFormat.buildUpon holds the format's values;
 * callers change some fields and pass the builder to the TrackFormat constructor for a changed copy.
 * Unset numbers are -1 (subsampleOffsetUs Long.MAX_VALUE, frameRate -1f), as in a new format.
 */
package app.core;

import java.util.List;

public final class MediaFormatBuilder {
    public String id;
    public String label;
    public String language;
    public int selectionFlags;
    public int roleFlags;
    public int bitrate = -1;
    public String containerMimeType;
    public String codecs;
    public String sampleMimeType;
    public List<byte[]> initializationData;
    public long subsampleOffsetUs = Long.MAX_VALUE;
    public int width = -1;
    public int height = -1;
    public float frameRate = -1f;
    public int channelCount = -1;
    public int sampleRate = -1;
    public int pcmEncoding = -1;
    public int encoderDelay;
    public int encoderPadding;
    public int accessibilityChannel = -1;
}
