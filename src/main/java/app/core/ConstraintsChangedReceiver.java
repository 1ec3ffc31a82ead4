/*
 * Broadcast receiver that answers every broadcast it gets by starting WorkManager's
 * SystemAlarmService with a new intent whose action is ACTION_CONSTRAINTS_CHANGED, so the service
 * handles the change rather than the receiver.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.work.Logger;
import androidx.work.impl.background.systemalarm.SystemAlarmService;

import java.util.Objects;

public abstract class ConstraintsChangedReceiver extends BroadcastReceiver {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
        Logger.tagWithPrefix("ConstraintProxy");
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Logger logger = Logger.get();
        Objects.toString(intent);
        logger.getClass();
        String tag = Logger.tagWithPrefix("CommandHandler");
        Intent intent2 = new Intent(context, SystemAlarmService.class);
        intent2.setAction("ACTION_CONSTRAINTS_CHANGED");
        // Only the action reaches the service; nothing from the received intent is copied into the
        // new one.
        context.startService(intent2);
    }
}
