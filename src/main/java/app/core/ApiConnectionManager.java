/*
 * Keeps the connection of each API client under the key it was registered with; every change to
 * a connection runs on handler's thread.
 */
package app.core;

import android.os.Handler;

import java.util.HashMap;

public final class ApiConnectionManager {
    public final HashMap clientsByKey = new HashMap();
    public final Handler handler;

    public ApiConnectionManager(Handler handler) {
        this.handler = handler;
    }
}
