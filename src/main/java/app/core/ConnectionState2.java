/*
 * The worker of a measurement host: work posted to it runs in order on its looper's thread. It
 * must be initialized before anything is posted.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

public final class ConnectionState2 {
    public final Handler handler;
    public boolean initialized;

    public ConnectionState2(Looper looper) {
        this.handler = new Handler(looper);
    }

    public final void post(Runnable task) {
        this.handler.post(task);
    }
}
