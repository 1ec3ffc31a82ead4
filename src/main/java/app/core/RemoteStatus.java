/*
 * Whether the phone remote's server is up: the remote server reports itself here on the main
 * thread once its control socket is bound.
 */
package app.core;

import android.util.Log;

public final class RemoteStatus {
    public static volatile RemoteServer server;

    private RemoteStatus() {
    }

    public static void onServerStarted(RemoteServer started) {
        server = started;
        Log.i("TSRemoteServer", "Remote control server started");
    }
}
