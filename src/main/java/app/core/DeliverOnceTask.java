/*
 * Dispatches its event to the target the first time it runs, and later runs do nothing; if
 * dispatch throws, delivered stays false and a later run tries again.
 */
package app.core;

public final class DeliverOnceTask implements Runnable {
    public boolean delivered;
    public final Lifecycle3 target;
    public final LifecycleEvent payload;

    public DeliverOnceTask(Lifecycle3 binding, LifecycleEvent event) {
        this.target = binding;
        this.payload = event;
    }

    @Override
    public final void run() {
        if (!this.delivered) {
            this.target.handleEvent(this.payload);
            this.delivered = true;
        }
    }
}
