/*
 * Executor that hands tasks to a delegate one at a time, in the order they arrive. execute queues
 * each runnable wrapped with a reference back to this executor, and starts one only when running
 * is null. scheduleNext polls the next wrapper, stores it in running and passes it to the
 * delegate, leaving running null when the queue is empty. Both kinds behave alike and differ only
 * in the wrapper type and in where the lock is taken.
 */
package app.core;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class SerialExecutor implements Executor {
    /**
     * 0 selects TaskRunnable wrappers, and any other value behaves like 1 and selects
     * MultiTaskRunnable.
     */
    public final int kind;
    public final Executor delegate;
    public final ArrayDeque tasks;
    public final Object lock;
    /**
     * The wrapper most recently passed to the delegate, or null when the queue ran empty. execute
     * reads it under lock.
     */
    public Runnable running;

    public SerialExecutor(Executor executor, int kind) {
        this.kind = kind;
        switch (kind) {
            case 1: {
                this.delegate = executor;
                this.tasks = new ArrayDeque();
                this.lock = new Object();
                return;
            }
            default: this.delegate = executor;
            this.tasks = new ArrayDeque();
            this.lock = new Object();
            return;
        }
    }

    @Override
    public void execute(Runnable runnable) {
        switch (kind) {
            case 0: {
                synchronized (this.lock) {
                    this.tasks.add(new TaskRunnable(7, this, runnable));
                    if (this.running == null) {
                        this.scheduleNext();
                    }
                    return;
                }
            }
            default: {
                synchronized (this.lock) {
                    this.tasks.offer(new MultiTaskRunnable(10, runnable, this));
                    if (this.running == null) {
                        this.scheduleNext();
                    }
                }
            }
        }
    }

    /**
     * Kind 0 takes no lock here, and execute calls it while holding lock. The other kind
     * synchronizes itself, and because Java monitors are reentrant, execute can still call it
     * while already holding lock.
     */
    public final void scheduleNext() {
        switch (kind) {
            case 0: {
                Runnable runnable = (Runnable)this.tasks.poll();
                this.running = runnable;
                if (runnable != null) {
                    this.delegate.execute(runnable);
                }
                return;
            }
            default: {
                synchronized (this.lock) {
                    Object object2;
                    Object object = object2 = this.tasks.poll();
                    Runnable runnable = this.running = (Runnable)object2;
                    if (object != null) {
                        this.delegate.execute(runnable);
                    }
                    return;
                }
            }
        }
    }
}
