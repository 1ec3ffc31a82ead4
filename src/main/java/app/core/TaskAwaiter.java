/*
 * Waits, on any thread including the main one, for a task to settle, but no longer than a few
 * seconds: a crash report must not hold a dying process forever. A settled task gives its result;
 * a canceled one throws CancellationException, a failed one IllegalStateException around its
 * failure, and one that is still running after the wait TimeoutException.
 */
package app.core;

import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class TaskAwaiter {
    private static final long TIMEOUT_SECONDS = 4L;

    private TaskAwaiter() {
    }

    public static Object await(PendingTask task) throws InterruptedException, TimeoutException {
        CountDownLatch latch = new CountDownLatch(1);
        ((CompletionSource) task).addListener(TaskExecutors.DIRECT, settled -> latch.countDown());
        latch.await(TIMEOUT_SECONDS, TimeUnit.SECONDS);
        // isComplete tells a successful completion; a canceled or failed task has settled too.
        if (!task.isComplete() && !task.isCanceled() && task.getException() == null) {
            throw new TimeoutException();
        }
        if (task.isCanceled()) {
            throw new CancellationException("Task is already canceled");
        }
        Exception failure = task.getException();
        if (failure != null) {
            throw new IllegalStateException(failure);
        }
        return task.getResult();
    }
}
