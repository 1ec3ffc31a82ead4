/*
 * Work posted to the main thread once the notification listener has listed what is active
 * (kind 3): NotificationUtils counts as initialized from then on, so attaching views no longer
 * asks for the listener to be bound again.
 */
package app.core;

public final class MainThreadTask implements Runnable {
    public final int kind;

    public MainThreadTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        NotificationUtils.initialized = true;
    }
}
