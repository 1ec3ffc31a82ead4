/*
 * A group of tracks that carry the same content in different formats (for example one video at
 * several bitrates). type is the track type of the first format's MIME type: 1 audio, 2 video,
 * 3 text, 4 image, -1 unknown. Groups compare by identity, so two equal-looking groups from
 * different periods stay apart as map keys.
 */
package app.core;

public final class TrackGroup {
    public final String id;
    public final int length;
    public final TrackFormat[] formats;
    public final int type;

    public TrackGroup(String id, TrackFormat... formats) {
        if (formats.length == 0) {
            throw new IllegalArgumentException("A track group needs at least one format");
        }
        this.id = id;
        this.formats = formats;
        this.length = formats.length;
        this.type = trackTypeOf(formats[0].sampleMimeType);
    }

    private static int trackTypeOf(String mimeType) {
        if (mimeType == null) {
            return -1;
        }
        if (mimeType.startsWith("audio/")) {
            return 1;
        }
        if (mimeType.startsWith("video/")) {
            return 2;
        }
        if (mimeType.startsWith("text/") || mimeType.equals("application/x-subrip") || mimeType.equals("application/ttml+xml")) {
            return 3;
        }
        if (mimeType.startsWith("image/")) {
            return 4;
        }
        return -1;
    }

    /** The index of format in this group, or -1 when it holds no such format. */
    public int indexOf(TrackFormat format) {
        for (int i = 0; i < this.formats.length; i++) {
            if (format == this.formats[i]) {
                return i;
            }
        }
        return -1;
    }
}
