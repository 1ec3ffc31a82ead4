/*
 * Reacts to any change in the active media sessions by calling NowPlayingTracker.refresh and
 * ignores the new session list.
 */
package app.core;

import android.media.session.MediaSessionManager;

import java.util.List;

public final class MediaSessionListener implements MediaSessionManager.OnActiveSessionsChangedListener {
    public final void onActiveSessionsChanged(List list) {
        NowPlayingTracker.refresh();
    }
}
