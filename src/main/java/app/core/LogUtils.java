/*
 * Log and media helpers. write puts a line in the app's log file (logs/current.log while developer
 * mode is on), and also in logcat when echo is set; the level is its first letter (E, W, I, D).
 * isPlayingLoading gives a media period's track types, one per track group, which a composite
 * loader reads to tell audio, video and image loaders from the others.
 */
package app.core;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class LogUtils {
    private LogUtils() {
    }

    public static void write(String level, String tag, String message, boolean echo) {
        char kind = level == null || level.isEmpty() ? 'I' : level.charAt(0);
        if (echo) {
            Log.println(kind == 'E' ? Log.ERROR : kind == 'W' ? Log.WARN : kind == 'D' ? Log.DEBUG : Log.INFO, tag, message);
        }
        Logger2.appendToFile(kind, tag, message, null);
    }

    public static List isPlayingLoading(Object period) {
        TrackGroupArray groups = ((MediaPeriod) period).getTrackGroups();
        List types = new ArrayList(groups.length);
        for (int i = 0; i < groups.length; i++) {
            types.add(groups.get(i).type);
        }
        return types;
    }
}
