/*
 * An HLS multivariant (master) playlist: the variants, one media playlist each, in the order the
 * playlist gives them.
 */
package app.core;

import java.util.List;

public final class MultivariantPlaylist extends Playlist {
    public final List variants;

    public MultivariantPlaylist(String baseUri, List tags, boolean hasIndependentSegments, List variants) {
        super(baseUri, tags, hasIndependentSegments);
        this.variants = variants;
    }
}
