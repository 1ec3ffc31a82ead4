/*
 * Run by a bound-service request's executor once the service is connected: the request leaves its
 * owner's pending connections, under the owner's lock.
 */
package app.core;

public final class PendingConnectionTask implements Runnable {
    public final ServiceOwner owner;
    public final ListenableFuture4 connection;

    public PendingConnectionTask(ServiceOwner owner, ListenableFuture4 connection) {
        this.owner = owner;
        this.connection = connection;
    }

    @Override
    public final void run() {
        synchronized (this.owner.lock) {
            this.owner.pendingConnections.remove(this.connection);
        }
    }
}
