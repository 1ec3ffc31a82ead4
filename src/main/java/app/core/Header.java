/*
 * The header facts of a media file. For a motion photo it is what the XMP metadata says: the
 * presentation time of the still image in the video (C.TIME_UNSET when not given) and the
 * container items (image, then video) in file order. For a stream that starts part way into a
 * file it is that start offset, which the stream's seek positions are shifted by.
 */
package app.core;

import java.util.Collections;
import java.util.List;

public final class Header {
    public final long presentationTimestampUs;
    public final List items;
    public final long offset;

    public Header(long presentationTimestampUs, List items, int kind) {
        this.presentationTimestampUs = presentationTimestampUs;
        this.items = items;
        this.offset = 0L;
    }

    public Header(long offset) {
        this.presentationTimestampUs = -9223372036854775807L;
        this.items = Collections.emptyList();
        this.offset = offset;
    }
}
