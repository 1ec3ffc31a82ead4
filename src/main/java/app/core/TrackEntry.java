/*
 * Mutable record of one track's properties, held in public fields that other code fills in. Its
 * only logic is requireCodecPrivate, which returns the codec private bytes or fails when they were
 * never set.
 */
package app.core;

public final class TrackEntry {
    public String language;
    public float scaleX;
    public int width;
    public float rotation;
    public int height;
    public float alpha;
    public int channels;
    public int sampleRate;
    public byte[] frameData;
    public float pivotX;
    public ByteArrayKey format;
    public float pivotY;
    public String mimeType;
    public int bitrate;
    public long durationUs;
    public float translationX;
    public int trackId;
    public float translationY;
    public boolean enabled;
    public byte[] extraData;
    public float scaleY;
    public int colorDepth;
    public boolean forced;
    public int frameRate;
    public CueIndex cues;
    public int maxWidth;
    public int maxHeight;
    public int priority;
    public float elevation;
    public byte[] headerData;
    public String label;
    public float opacity;
    public int offset;
    public int flags;
    public int layer;
    public int index;
    public float weight;
    public int cropLeft;
    public boolean hidden;
    public int cropTop;
    public float aspectRatio;
    public boolean defaultTrack;
    public DecoderInfo decoder;
    public int cropRight;
    public int cropBottom;
    public byte[] codecPrivate;
    public float padding;
    public int count;
    public int displayWidth;
    public int displayHeight;
    public long paddingUs;
    public boolean encrypted;
    public StreamListener drm;

    /**
     * Returns the stored array itself, not a copy. The str argument is used only in the error
     * text, so a missing value with str "X" gives "Missing CodecPrivate for codec X". A null field
     * becomes a checked MalformedContentException, so callers must handle it as bad content rather
     * than crash on null.
     */
    public final byte[] requireCodecPrivate(String str) throws MalformedContentException {
        byte[] bArr = this.codecPrivate;
        if (bArr != null) {
            return bArr;
        }
        throw MalformedContentException.fromRuntime(null, "Missing CodecPrivate for codec " + str);
    }
}
