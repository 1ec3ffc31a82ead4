/*
 * Ready-made tasks: forResult gives a task that is already complete with the value.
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
}
