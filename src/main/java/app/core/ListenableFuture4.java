/*
 * A request to a bound service: the task that completes with its answer and the executor that
 * runs its work once the service is connected.
 */
package app.core;

import java.util.concurrent.Executor;

public final class ListenableFuture4 {
    public final TaskSource2 source;
    public final Executor task;

    public ListenableFuture4(TaskSource2 source, Executor task) {
        this.source = source;
        this.task = task;
    }
}
