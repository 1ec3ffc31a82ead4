/*
 * Keeps the connection to a bound service for the requests made to it: the lock they share, the
 * requests waiting on the connection, how many times the service connected, the logger that
 * reports a second connection, and the handler that runs each next step.
 */
package app.core;

import android.os.Handler;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public final class ServiceOwner {
    public final Object lock = new Object();
    public final Set pendingConnections = new HashSet();
    public final AtomicInteger connectionCount = new AtomicInteger();
    public final PlayCoreLogger logger;
    public final Handler handler;

    public ServiceOwner(PlayCoreLogger logger, Handler handler) {
        this.logger = logger;
        this.handler = handler;
    }

    /** Posts the next step to the owner's handler. */
    public static void notifyNext(ServiceOwner owner, ListenableFuture3 next) {
        owner.handler.post(next);
    }
}
