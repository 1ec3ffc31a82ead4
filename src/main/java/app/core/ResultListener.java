/*
 * Told the task once it has settled, whatever the outcome.
 */
package app.core;

public interface ResultListener {
    void onTaskComplete(PendingTask task);
}
