/*
 * Thrown by CompletionSource.getResult when the task failed; its cause is the task's exception,
 * which continuations unwrap again.
 */
package app.core;

public final class TaskFailureException extends RuntimeException {
    public TaskFailureException(Throwable cause) {
        super(cause);
    }
}
