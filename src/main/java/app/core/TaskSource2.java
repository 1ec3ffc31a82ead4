/*
 * Completes a shared CompletionSource from the producer side, and completion is first-wins.
 * trySetException marks the task done under its lock, then notifies listeners. The token
 * constructor also hooks a TaskAction onto another task.
 */
package app.core;

/** Completes a {@link CompletionSource} with a result or an exception. */
public final class TaskSource2 {

    public final CompletionSource task = new CompletionSource();

    public TaskSource2() {}

    /** Registers a listener on the task held by {@code token}. */
    public TaskSource2(TaskCallback token) {
        // The TaskAction wraps this source and is registered, inside a TaskCallback, on the
        // token's task through TaskExecutors.DIRECT.
        TaskAction action = new TaskAction(19, this);
        TaskCallback listener = new TaskCallback(25, action);
        ((CompletionSource) token.target).addListener(TaskExecutors.DIRECT, listener);
    }

    /**
     * Completes the task with an exception unless it is already complete.
     *
     * @return {@code true} if the task was completed by this call
     */
    public final boolean trySetException(Exception exception) {
        CompletionSource task = this.task;
        // A null exception is rejected before the lock is taken, so the task is left untouched.
        Checks.notNullWithMessage("Exception must not be null", exception);
        synchronized (task.lock) {
            if (task.complete) {
                return false;
            }
            task.complete = true;
            task.exception = exception;
        }
        // Listeners are flushed after the monitor is released, so callbacks never run while
        // task.lock is held.
        task.listenerQueue.flush(task);
        return true;
    }

    public final void setResult(Object result) {
        task.setResult(result);
    }

    public final void trySetResult(Object result) {
        task.trySetValue(result);
    }
}
