/*
 * Linked node holding a thread and its successor; the no-arg constructor passes itself and the
 * calling thread to FutureSync.atomicHelper.setWaiter.
 */
package app.core;

public final class ThreadOwner {
    /**
     * Built with the int constructor, so both fields stay null.
     */
    public static final ThreadOwner SENTINEL = new ThreadOwner(0);
    public volatile ThreadOwner next;
    public volatile Thread owner;

    public ThreadOwner() {
        FutureSync.atomicHelper.setWaiter(this, Thread.currentThread());
    }

    public ThreadOwner(int unused) {
    }
}
