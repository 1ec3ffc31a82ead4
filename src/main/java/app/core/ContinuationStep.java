/*
 * What runs when a PendingTask completes, successful or not; its result becomes the result of the
 * continued task.
 */
package app.core;

public interface ContinuationStep {
    Object then(PendingTask task);
}
