/*
 * Task completion hook that wakes a recorded waiter thread with LockSupport.unpark. It skips the
 * call when completion runs on that same thread. resultSink is stored but not used by complete.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;

import java.util.concurrent.locks.LockSupport;

public final class ThreadUnparker extends AbstractTask {

    public final Thread waiter;
    public final DuplicateReceiverException resultSink;

    public ThreadUnparker(CoroutineContext context, Thread thread, DuplicateReceiverException resultSink) {
        super(context, true);
        this.waiter = thread;
        this.resultSink = resultSink;
    }

    // Wakes the waiting thread when completion happens on another thread.
    @Override
    public final void complete(Object state) {
        Thread currentThread = Thread.currentThread();
        if (!Checks.equalsNullSafe(currentThread, this.waiter)) {
            LockSupport.unpark(this.waiter);
        }
    }
}
