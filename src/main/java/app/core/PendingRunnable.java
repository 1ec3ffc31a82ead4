/*
 * Holds a runnable that is to run once: whoever runs it clears pending afterwards.
 */
package app.core;

public final class PendingRunnable {
    public Runnable pending;

    public PendingRunnable(Runnable pending) {
        this.pending = pending;
    }
}
