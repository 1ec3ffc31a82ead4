/*
 * Follows the device's active media sessions for the "now playing" row. start registers
 * sessionsListener with the session manager (through the notification listener component) and
 * publishes the current sessions; every change publishes again. publish keeps the map of playing
 * or paused sessions by package and runs each observer, so the rows reload and read the sessions
 * through loadNowPlaying. A now-playing card resumes its session through resumePlayback, or opens
 * the app through startPlayback when the session is gone.
 */
package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

import tss.t.tslauncher.notifications.TsNotificationListener;

public final class NowPlayingTracker {
    public static volatile Context appContext;
    public static final CopyOnWriteArraySet observers = new CopyOnWriteArraySet();
    public static volatile boolean listening;
    public static final MediaSessionListener sessionsListener = new MediaSessionListener();
    /** The playing or paused sessions last published, by package name. */
    public static volatile Map sessions = Collections.emptyMap();

    private NowPlayingTracker() {
    }

    public static MediaSessionManager getSessionManager(Context context) {
        return (MediaSessionManager) context.getSystemService(Context.MEDIA_SESSION_SERVICE);
    }

    /** Starts listening for session changes once, then publishes the sessions there are now. */
    public static synchronized void start() {
        Context context = appContext;
        if (context == null) {
            return;
        }
        if (!listening) {
            try {
                MediaSessionManager manager = getSessionManager(context);
                if (manager != null) {
                    manager.addOnActiveSessionsChangedListener(sessionsListener,
                            new ComponentName(context, TsNotificationListener.class));
                    listening = true;
                }
            } catch (Throwable ignored) {
                // Without notification access the row stays empty; it is tried again on the next start.
            }
        }
        refresh();
    }

    /** Publishes the active sessions again; does nothing before start has been given a context. */
    public static void refresh() {
        Context context = appContext;
        if (context == null) {
            return;
        }
        LinkedHashMap playing = new LinkedHashMap();
        for (MediaController controller : activeControllers(context)) {
            if (isActive(controller) && !playing.containsKey(controller.getPackageName())) {
                playing.put(controller.getPackageName(), controller);
            }
        }
        publish(playing);
    }

    public static void publish(Map map) {
        sessions = map;
        for (Object observer : observers) {
            ((Task3) observer).invoke();
        }
    }

    /** Up to limit cards for the sessions that play or are paused, playing ones first. */
    public static List loadNowPlaying(Context context, int limit) {
        ArrayList playing = new ArrayList();
        ArrayList paused = new ArrayList();
        String ownPackage = context.getPackageName();
        for (MediaController controller : activeControllers(context)) {
            if (!isActive(controller) || ownPackage.equals(controller.getPackageName())) {
                continue;
            }
            Program program = toProgram(context, controller);
            if (program != null) {
                (program.isPlaying ? playing : paused).add(program);
            }
        }
        playing.addAll(paused);
        return playing.size() > limit ? new ArrayList(playing.subList(0, Math.max(limit, 0))) : playing;
    }

    /** Sends play to the program's session; false when its app has no active session. */
    public static boolean resumePlayback(Context context, Program program) {
        for (MediaController controller : activeControllers(context)) {
            if (controller.getPackageName().equals(program.packageName)) {
                controller.getTransportControls().play();
                return true;
            }
        }
        return false;
    }

    /** Opens the program's app, through its TV launch intent when it has one. */
    public static void startPlayback(Context context, Program program) {
        PackageManager manager = context.getPackageManager();
        Intent intent = manager.getLeanbackLaunchIntentForPackage(program.packageName);
        if (intent == null) {
            intent = manager.getLaunchIntentForPackage(program.packageName);
        }
        if (intent != null) {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    private static List<MediaController> activeControllers(Context context) {
        try {
            return MediaSessionHelper.getActiveControllers(context);
        } catch (Throwable e) {
            return Collections.emptyList();
        }
    }

    private static boolean isActive(MediaController controller) {
        PlaybackState state = controller.getPlaybackState();
        return state != null && (MediaSessionHelper.isPlaying(controller) || state.getState() == PlaybackState.STATE_PAUSED);
    }

    private static Program toProgram(Context context, MediaController controller) {
        MediaMetadata metadata = controller.getMetadata();
        if (metadata == null) {
            return null;
        }
        String packageName = controller.getPackageName();
        String title = text(metadata, MediaMetadata.METADATA_KEY_DISPLAY_TITLE, MediaMetadata.METADATA_KEY_TITLE);
        if (title == null) {
            title = TvListingsUtil.getAppLabel(context, packageName);
            if (title == null) {
                title = packageName;
            }
        }
        String subtitle = text(metadata, MediaMetadata.METADATA_KEY_DISPLAY_SUBTITLE, MediaMetadata.METADATA_KEY_ARTIST);
        String poster = text(metadata, MediaMetadata.METADATA_KEY_DISPLAY_ICON_URI, MediaMetadata.METADATA_KEY_ART_URI);
        if (poster == null) {
            poster = metadata.getString(MediaMetadata.METADATA_KEY_ALBUM_ART_URI);
        }
        long duration = Math.max(metadata.getLong(MediaMetadata.METADATA_KEY_DURATION), 0L);
        PlaybackState state = controller.getPlaybackState();
        long position = state != null ? Math.max(state.getPosition(), 0L) : 0L;
        Float progress = duration > 0L ? Float.valueOf(Math.min(1.0F, (float) position / duration)) : null;
        boolean isPlaying = MediaSessionHelper.isPlaying(controller);
        return new Program(-1L - (packageName.hashCode() & 2147483647L), packageName, title, subtitle, poster,
                null, progress, 0.0F, null, false, 0, System.currentTimeMillis(), duration, position,
                null, null, null, 0L, 1, packageName, isPlaying, 3200);
    }

    private static String text(MediaMetadata metadata, String key, String fallbackKey) {
        CharSequence value = metadata.getText(key);
        if (value == null || value.length() == 0) {
            value = metadata.getText(fallbackKey);
        }
        return value == null || value.length() == 0 ? null : value.toString();
    }
}
