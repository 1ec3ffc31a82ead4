/*
 * Work that runs once a PendingTask has finished: then receives the finished task and returns the
 * value (or the next task) that follows from it.
 */
package app.core;

public interface TaskContinuation {
    Object then(PendingTask task) throws Exception;
}
