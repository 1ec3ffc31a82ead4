/*
 * The process-wide queue of messaging intents waiting for the messaging service, with the class
 * name of that service once it has been resolved. The receiving side queues an intent and starts
 * the service; the service takes the intent back from the queue in onStartCommand.
 */
package app.core;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayDeque;

public final class PendingIntents {
    private static PendingIntents instance;

    public final ArrayDeque<Intent> queue = new ArrayDeque<>();
    /** Resolved class name of the messaging service; null until resolved. */
    public String serviceName;

    public static synchronized PendingIntents getInstance() {
        if (instance == null) {
            instance = new PendingIntents();
        }
        return instance;
    }

    /** True unless this process is in the foreground, where a plain startService is allowed. */
    public boolean isInBackground(Context context) {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }
}
