/*
 * Deferred work that, when run, reaches the connection state through its measurement part's host,
 * checks that it is initialized, and posts a NotifyRunnable built with 19 and this task, which
 * holds the position and limit.
 */
package app.core;

public final class DeferredTask2 implements Runnable {
    public final ServiceRef owner;
    public final long position;
    public final long limit;

    public DeferredTask2(ServiceRef owner, long position, long limit) {
        this.owner = owner;
        this.position = position;
        this.limit = limit;
    }

    @Override
    public final void run() {
        ConnectionState2 connection = ((MeasurementHost) this.owner.host).connectionState;
        MeasurementHost.checkInitialized(connection);
        connection.post(new NotifyRunnable(19, this));
    }
}
