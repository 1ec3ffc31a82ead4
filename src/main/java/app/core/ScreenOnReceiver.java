/*
 * The SCREEN_ON receiver that TvOnEvent registers: each time the screen comes on it asks for a
 * tv_on event to be sent.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class ScreenOnReceiver extends BroadcastReceiver {
    public final TvOnEvent event;
    public final Context appContext;

    public ScreenOnReceiver(TvOnEvent event, Context appContext) {
        this.event = event;
        this.appContext = appContext;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && "android.intent.action.SCREEN_ON".equals(intent.getAction())) {
            event.sendAsync(appContext, "screen_on");
        }
    }
}
