/*
 * The header of one stream of an AVI file: its four-character type, and its scale, rate and
 * length, where rate / scale is the number of units per second. getTrackType maps the type to 1
 * audio ("auds"), 2 video ("vids"), 3 text ("txts") or -1 for any other.
 */
package app.core;

public final class AudioFormat2 {
    public final int streamType;
    public final int scale;
    public final int rate;
    public final int length;

    public AudioFormat2(int streamType, int scale, int rate, int length) {
        this.streamType = streamType;
        this.scale = scale;
        this.rate = rate;
        this.length = length;
    }

    public final int getTrackType() {
        switch (this.streamType) {
            case 0x73647561: // "auds", little-endian
                return 1;
            case 0x73646976: // "vids"
                return 2;
            case 0x73747874: // "txts"
                return 3;
            default:
                return -1;
        }
    }
}
