/*
 * Adapts one listener object to several callback interfaces, with the kind code set by each
 * constructor deciding how a finished task is forwarded. onTaskComplete checks the task state
 * where the kind requires it and then posts a runnable to the stored executor, so listener work
 * runs on that executor rather than on the completing thread. For kind 4, the listener is a
 * CompletionSource, and the three result callbacks push the outcome straight into it.
 */
package app.core;

import app.core.Bv0;

public final class ExecutorDispatcher implements ResultListener, SuccessListener, CompletionListener2, CancelListener {
    /**
     * Records which constructor ran (0 cancel, 1 completion, 2 second completion, 3 success, 4
     * completion source) and selects the branch in onTaskComplete.
     */
    public final int kind;
    public final java.util.concurrent.Executor executor;
    public final Object lock;
    public final Object listener;

    public ExecutorDispatcher(java.util.concurrent.Executor executor, CancelListener listener) {
        this.kind = 0;
        this.executor = executor;
        this.listener = listener;
        this.lock = new Object();
    }

    public ExecutorDispatcher(java.util.concurrent.Executor executor, CompletionListener listener) {
        this.kind = 1;
        this.executor = executor;
        this.listener = listener;
        this.lock = new Object();
    }

    public ExecutorDispatcher(java.util.concurrent.Executor executor, CompletionListener2 listener) {
        this.kind = 2;
        this.executor = executor;
        this.listener = listener;
        this.lock = new Object();
    }

    public ExecutorDispatcher(java.util.concurrent.Executor executor, SuccessListener listener) {
        this.kind = 3;
        this.executor = executor;
        this.listener = listener;
        this.lock = new Object();
    }

    public ExecutorDispatcher(java.util.concurrent.Executor executor, Bv0 token, CompletionSource listener) {
        this.kind = 4;
        this.executor = executor;
        // Kind 4 keeps the passed token as lock instead of a fresh object, and its branch in
        // onTaskComplete never synchronizes on it.
        this.lock = token;
        this.listener = listener;
    }

    @Override
    public final void onTaskComplete(PendingTask task) {
        switch (this.kind) {
            case 0:
                // Kind 0 posts only when the task, which must be a CompletionSource for this cast,
                // is canceled; otherwise nothing runs.
                if (((CompletionSource) task).canceled) {
                    // The empty synchronized body only orders this step after any other holder of
                    // the same lock; it guards no state itself.
                    synchronized (this.lock) {
                    }
                    this.executor.execute(new NotifyRunnable(15, this));
                    return;
                }
                return;
            case 1:
                synchronized (this.lock) {
                }
                this.executor.execute(new BillingRetry(18, this, task, false));
                return;
            case 2:
                // Kind 2 posts only for tasks that are neither complete nor canceled.
                if (task.isComplete() || ((CompletionSource) task).canceled) {
                    return;
                }
                synchronized (this.lock) {
                }
                this.executor.execute(new BillingRetry(21, this, task, false));
                return;
            case 3:
                // Kind 3 posts only for completed tasks.
                if (task.isComplete()) {
                    synchronized (this.lock) {
                    }
                    this.executor.execute(new TaskRunnable(22, this, task, false));
                    return;
                }
                return;
            default:
                // Kind 4, and any code outside 0 to 3, always posts with no state check.
                BillingRetry retry = new BillingRetry(27, this, task, false);
                this.executor.execute(retry);
                return;
        }
    }

    @Override
    public void onFailure(Exception exception) {
        ((CompletionSource) this.listener).setException(exception);
    }

    @Override
    public void onSuccess(Object obj) {
        ((CompletionSource) this.listener).setResult(obj);
    }

    @Override
    public void onComplete() {
        ((CompletionSource) this.listener).setCanceled();
    }
}
