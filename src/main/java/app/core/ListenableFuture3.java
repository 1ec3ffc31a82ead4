/*
 * One step of talking to a bound service, run once it is connected. A step that throws fails
 * its request's task with that exception.
 */
package app.core;

public abstract class ListenableFuture3 implements Runnable {
    public final ListenableFuture4 source;

    public ListenableFuture3(ListenableFuture4 source) {
        this.source = source;
    }

    public abstract void onConnected();

    @Override
    public final void run() {
        try {
            onConnected();
        } catch (Exception e) {
            if (this.source != null) {
                this.source.source.trySetException(e);
            }
        }
    }
}
