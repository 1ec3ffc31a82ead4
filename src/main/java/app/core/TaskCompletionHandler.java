/*
 * Told when a task (PendingTask) has finished: onComplete whatever its outcome, and then to turn
 * the finished task into the value that follows it.
 */
package app.core;

public interface TaskCompletionHandler {
    void onComplete(PendingTask task);

    Object then(PendingTask task);
}
