/*
 * DelayedRunnable2 whose run calls the wrapped Runnable. toString lists the runnable's class name,
 * its identity hash and the delay, then Blocking when periodic (enabled) is true, otherwise Non-blocking.
 */
package app.core;

/**
 * Task that runs a wrapped Runnable.
 */
public final class ScheduledTask extends DelayedRunnable2 {
    public final Runnable runnable;
    /** Whether a queue that finishes may drop this call before it runs. */
    public boolean cancelable = true;

    public ScheduledTask(Runnable r, long delay, boolean periodic) {
        super(periodic, delay);
        runnable = r;
    }

    @Override
    public final void run() {
        runnable.run();
    }

    @Override
    public final String toString() {
        return "Task[" + runnable.getClass().getSimpleName() + '@' + Integer.toHexString(System.identityHashCode(runnable)) + ", " + delay + ", " + (enabled ? "Blocking" : "Non-blocking") + ']';
    }
}
