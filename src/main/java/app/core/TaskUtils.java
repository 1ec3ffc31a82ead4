/*
 * Ready-made tasks: forResult gives a task that is already complete with the value, forException
 * one that has already failed with the exception.
 */
package app.core;

public final class TaskUtils {
    private TaskUtils() {
    }

    public static PendingTask forResult(Object value) {
        CompletionSource task = new CompletionSource();
        task.setResult(value);
        return task;
    }

    public static CompletionSource forException(Exception exception) {
        CompletionSource task = new CompletionSource();
        task.setException(exception);
        return task;
    }
}
