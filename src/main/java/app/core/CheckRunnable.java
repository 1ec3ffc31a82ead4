/*
 * A connectivity check posted to the monitor's background handler: it refreshes the monitor's
 * network snapshot. kind tells the fast check (0) from the delayed one (1), so that each can be
 * removed from the handler on its own.
 */
package app.core;

public final class CheckRunnable implements Runnable {
    public final ConnectivityMonitor monitor;
    public final int kind;

    public CheckRunnable(ConnectivityMonitor monitor, int kind) {
        this.monitor = monitor;
        this.kind = kind;
    }

    @Override
    public void run() {
        monitor.refresh();
    }
}
