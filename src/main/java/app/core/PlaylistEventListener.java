/*
 * Told when a tracked HLS playlist changes, and when loading one fails; onPlaylistError returns
 * false when the listener wants the failing playlist excluded for a while.
 */
package app.core;

import android.net.Uri;

public interface PlaylistEventListener {
    void onPlaylistChanged();

    boolean onPlaylistError(Uri url, ValueBox loadErrorInfo, boolean forceRetry);
}
