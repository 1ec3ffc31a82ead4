/*
 * Reads the device's active media sessions, for the idle screensaver's "is something playing"
 * check. Without the permission to list all sessions it asks again through the notification
 * listener; a session that is playing or buffering counts as playing.
 */
package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;

import java.util.Collections;
import java.util.List;

import tss.t.tslauncher.notifications.TsNotificationListener;

public final class MediaSessionHelper {
    private MediaSessionHelper() {
    }

    public static List<MediaController> getActiveControllers(Context context) {
        MediaSessionManager manager = context.getSystemService(MediaSessionManager.class);
        if (manager == null) {
            return Collections.emptyList();
        }
        try {
            return manager.getActiveSessions(null);
        } catch (SecurityException e) {
            return manager.getActiveSessions(new ComponentName(context, TsNotificationListener.class));
        }
    }

    public static boolean isPlaying(MediaController controller) {
        PlaybackState state = controller.getPlaybackState();
        return state != null && (state.getState() == PlaybackState.STATE_PLAYING || state.getState() == PlaybackState.STATE_BUFFERING);
    }
}
