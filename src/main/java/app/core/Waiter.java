/*
 * A thread waiting for a future: the thread to wake, and the next waiter of the future's list.
 * notifyDone wakes a waiter's thread.
 */
package app.core;

import java.util.concurrent.locks.LockSupport;

public final class Waiter {
    public volatile Thread thread;
    public volatile Waiter next;

    public Waiter() {
        this.thread = Thread.currentThread();
    }

    public Waiter(Thread thread) {
        this.thread = thread;
    }

    public final void notifyDone(Waiter waiter) {
        Thread waiting = waiter.thread;
        if (waiting != null) {
            waiter.thread = null;
            LockSupport.unpark(waiting);
        }
    }
}
