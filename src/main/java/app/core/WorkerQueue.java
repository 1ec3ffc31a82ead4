/*
 * The crash reporter's background worker: tasks run one after another on executor, each chained
 * to tail under tailLock, so a task starts only after every task queued before it has finished.
 */
package app.core;

import java.util.concurrent.Executor;

public final class WorkerQueue {
    public final Executor executor;
    public final Object tailLock = new Object();
    public CompletionSource tail;

    public WorkerQueue(Executor executor) {
        this.executor = executor;
        CompletionSource done = new CompletionSource();
        done.setResult(null);
        this.tail = done;
    }
}
