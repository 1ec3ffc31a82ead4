/*
 * Makes the result of a new task from a finished task, whatever its outcome.
 */
package app.core;

public interface ResponseParser2 {
    Object then(PendingTask task) throws Exception;
}
