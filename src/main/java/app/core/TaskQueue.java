/*
 * A queue of background work: submitted tasks run one at a time, in the order they arrive, on the
 * given executor.
 */
package app.core;

import java.util.concurrent.Executor;

public final class TaskQueue {
    public final SerialExecutor executor;

    public TaskQueue(Executor executor) {
        this.executor = new SerialExecutor(executor, 0);
    }

    public final void submit(Runnable task) {
        executor.execute(task);
    }
}
