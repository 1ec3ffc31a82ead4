/*
 * One thread waiting on a future, linked into the future's stack of waiters. SENTINEL marks a
 * stack that was already taken when the future completed.
 */
package app.core;

import java.util.concurrent.locks.LockSupport;

public final class WaiterNode {
    public static final WaiterNode SENTINEL = new WaiterNode(false);

    public volatile Thread thread;
    public volatile WaiterNode next;

    private WaiterNode(boolean unused) {
    }

    /** A waiter for the calling thread. */
    public WaiterNode() {
        this.thread = Thread.currentThread();
    }

    /** Wakes the waiting thread, if any is still set. */
    public final void unpark() {
        Thread waiting = this.thread;
        if (waiting != null) {
            this.thread = null;
            LockSupport.unpark(waiting);
        }
    }
}
