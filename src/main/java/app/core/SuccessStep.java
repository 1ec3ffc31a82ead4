/*
 * What runs with a successful PendingTask's result and returns the task to continue with.
 */
package app.core;

public interface SuccessStep {
    PendingTask then(Object value);
}
