/*
 * The media metadata that a track's metadata entries are written into: an ID3 picture frame writes
 * its picture type and bytes as the artwork. A front cover (picture type 3) is kept over any other
 * picture; otherwise the later picture replaces the earlier one.
 */
package app.core;

public final class Event {
    public byte[] artworkData;
    public Integer artworkDataType;

    public Event write(int pictureType, byte[] data) {
        if (this.artworkData == null || pictureType == 3 || this.artworkDataType == null || this.artworkDataType != 3) {
            this.artworkData = data.clone();
            this.artworkDataType = pictureType;
        }
        return this;
    }
}
