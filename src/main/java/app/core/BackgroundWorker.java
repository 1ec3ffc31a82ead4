/*
 * The measurement runtime's worker: calls that must run on its thread check that they do. Before
 * the worker has a thread every thread passes.
 */
package app.core;

public final class BackgroundWorker {
    public volatile Thread thread;

    public void checkOnWorkerThread() {
        Thread worker = this.thread;
        if (worker != null && Thread.currentThread() != worker) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }
}
