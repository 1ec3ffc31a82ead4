/*
 * A live playlist that stopped refreshing properly: it fell behind the current one, or has not
 * changed for too long.
 */
package app.core;

import java.io.IOException;

public final class PlaylistRefreshException extends IOException {
    public PlaylistRefreshException() {
        super("Playlist was not refreshed as expected");
    }
}
