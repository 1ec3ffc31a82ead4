/*
 * One listener waiting on a future: the task to run and the executor to run it on once the future
 * is done, linked to the listener added before it.
 */
package app.core;

import java.util.concurrent.Executor;

public final class PendingExecution {
    public final Runnable task;
    public final Executor executor;
    public PendingExecution next;

    public PendingExecution(Runnable task, Executor executor) {
        this.task = task;
        this.executor = executor;
    }
}
