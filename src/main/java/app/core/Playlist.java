/*
 * An HLS playlist as parsed: the URI its relative URIs resolve against, its tags, and whether its
 * segments can each be decoded on their own.
 */
package app.core;

import java.util.List;

public abstract class Playlist {
    public final String baseUri;
    public final List tags;
    public final boolean hasIndependentSegments;

    public Playlist(String baseUri, List tags, boolean hasIndependentSegments) {
        this.baseUri = baseUri;
        this.tags = tags;
        this.hasIndependentSegments = hasIndependentSegments;
    }
}
