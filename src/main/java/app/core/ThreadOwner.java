/*
 * Linked node holding a thread and its successor; the no-arg constructor stores the calling thread
 * (the plain write that an atomic helper's putThread makes).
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
        this.owner = Thread.currentThread();
    }

    public ThreadOwner(int unused) {
    }
}
