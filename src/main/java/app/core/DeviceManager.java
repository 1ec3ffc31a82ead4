/*
 * Holds the application context of the device the launcher runs on, for work that outlives any
 * one screen.
 */
package app.core;

import android.content.Context;

public final class DeviceManager {
    public final Context appContext;

    public DeviceManager(Context context) {
        this.appContext = context.getApplicationContext();
    }
}
