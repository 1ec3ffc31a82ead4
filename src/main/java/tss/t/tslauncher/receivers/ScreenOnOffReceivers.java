/*
 * Forwards screen and boot broadcasts to the RemoteServer singleton obtained for the application
 * context. Screen-on and boot-completed schedule discovery, and screen-off queues a
 * RemoteServerTask with argument 1. A null context, application context, intent or action ends the
 * call silently, and so does any other action.
 */
package tss.t.tslauncher.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.core.RemoteServer;
import app.core.RemoteServerTask;

public final class ScreenOnOffReceivers extends BroadcastReceiver {

    @Override
    public final void onReceive(Context ctx, Intent intent) {
        if (ctx == null) {
            return;
        } else {
            Context appContext = ctx.getApplicationContext();
            if (appContext == null) {
                return;
            } else {
                String action = null;
                if (intent != null) {
                    action = intent.getAction();
                }
                if (action == null) {
                    return;
                } else {
                    switch (action) {
                        // SCREEN_ON and BOOT_COMPLETED deliberately share one branch.
                        case "android.intent.action.SCREEN_ON":
                        case "android.intent.action.BOOT_COMPLETED":
                            RemoteServer server = RemoteServer.Companion.getInstance(appContext);
                            server.scheduleDiscovery();
                            return;
                        case "android.intent.action.SCREEN_OFF":
                            RemoteServer offServer = RemoteServer.Companion.getInstance(appContext);
                            // The task is handed to the server's executor instead of running
                            // inside onReceive.
                            offServer.workers.execute(new RemoteServerTask(offServer, 1));
                            return;
                        default:
                            return;
                    }
                }
            }
        }
    }
}
