/*
 * Starts the service an intent names from the application's context, once the task that held it
 * has completed. A start the system refuses (a background start on newer releases) is logged and
 * dropped.
 */
package app.core;

import android.content.Intent;
import android.util.Log;

import tss.t.tscore.TSApplication;

public final class ServiceLauncher {
    private ServiceLauncher() {
    }

    public static void start(Intent intent) {
        TSApplication application = TSApplication.instance;
        if (application == null) {
            return;
        }
        try {
            application.startService(intent);
        } catch (IllegalStateException | SecurityException e) {
            Log.w("ServiceLauncher", "service start refused: " + intent, e);
        }
    }
}
