/*
 * The metadata entries read from a stream's Vorbis comments: comments and pictures, in order.
 */
package app.core;

import java.util.List;

public final class VorbisComments {
    public final List entries;

    public VorbisComments(List entries) {
        this.entries = entries;
    }
}
