/*
 * Runs under the owner's lock when the service connects. It adds the connection to the pending
 * set, submits a PendingConnectionTask to the connection's executor, increments the connection
 * count, then notifies the next future.
 */
package app.core;

public final class ServiceConnectedTask extends ListenableFuture3 {
   public final ServiceOwner owner;
   public final ListenableFuture4 connection;
   public final ListenableFuture3 next;

   public ServiceConnectedTask(ServiceOwner owner, ListenableFuture4 source, ListenableFuture4 connection, ListenableFuture3 next) {
      super(source);
      this.owner = owner;
      this.connection = connection;
      this.next = next;
   }

   @Override
   public final void onConnected() {
      synchronized (this.owner.lock) {
         ServiceOwner owner = this.owner;
         ListenableFuture4 connection = this.connection;
         owner.pendingConnections.add(connection);
         connection.task.execute(new PendingConnectionTask(owner, connection));
         // getAndIncrement returns the old count, so the second and every later connection sees 1
         // or more and logs the error.
         if (this.owner.connectionCount.getAndIncrement() > 0) {
            this.owner.logger.error("Already connected to the service.");
         }

         ServiceOwner.notifyNext(this.owner, this.next);
      }
   }
}
