/*
 * Queued on a task and handed the task once it has completed.
 */
package app.core;

public interface BaseListener2 {
    void submit(PendingTask task);
}
