/*
 * A blocking playlist reload that the server could not serve, so the playlist must be loaded
 * again without its delivery directives.
 */
package app.core;

import java.io.IOException;

public final class ReloadRequiredException extends IOException {
    public ReloadRequiredException() {
        super("Playlist reload required");
    }
}
