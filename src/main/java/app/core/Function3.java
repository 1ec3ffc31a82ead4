/*
 * Continues a task that succeeded: takes its result and returns the task that follows.
 */
package app.core;

public interface Function3 {
    PendingTask then(Object result) throws Exception;
}
