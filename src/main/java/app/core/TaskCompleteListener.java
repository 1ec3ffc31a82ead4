/*
 * Forwards the outcome of a finished PendingTask into a SettableFuture, and mode decides how that
 * outcome is mapped. Mode 0 delivers the result, or else wraps the failure in FailureResult3. Mode
 * 1 expects a Boolean result and turns any failure into Boolean.FALSE. Any other mode reads the
 * exception and the cancelled flag, so the task must be a CompletionSource.
 */
package app.core;

public final class TaskCompleteListener implements CompletionListener {
    public final int mode;
    public final SettableFuture completionSource;

    public TaskCompleteListener(SettableFuture future, int mode) {
        this.mode = mode;
        this.completionSource = future;
    }

    /**
     * The ConfigOwner argument is not stored; this constructor always selects mode 1.
     */
    public TaskCompleteListener(ConfigOwner app, SettableFuture future) {
        this.mode = 1;
        this.completionSource = future;
    }

    @Override
    public final void onComplete(PendingTask task) {
        Object exceptionFailureResult;
        switch (this.mode) {
            case 0:
                SettableFuture future = this.completionSource;
                // isComplete serves as the success test here; otherwise the task's exception is
                // delivered wrapped in FailureResult3, or an IllegalStateException when the task
                // reports none.
                if (task.isComplete()) {
                    future.setResult(task.getResult());
                    return;
                }
                Exception exception = task.getException();
                if (exception == null) {
                    exception = new IllegalStateException("Engage task failed");
                }
                future.setResult(new FailureResult3(exception));
                return;
            case 1:
                SettableFuture future2 = this.completionSource;
                // A failing getResult, cast or setResult is caught as FailureResult3, and that
                // failure completes the future with FALSE instead of propagating.
                try {
                    future2.setResult((Boolean) task.getResult());
                    Unit unit = Unit.instance;
                    exceptionFailureResult = unit;
                } catch (Throwable throwable) {
                    exceptionFailureResult = new FailureResult3(throwable);
                }
                if (ResultBox.exceptionOrNull(exceptionFailureResult) != null) {
                    future2.setResult(Boolean.FALSE);
                    return;
                }
                return;
            default:
                Exception exception2 = task.getException();
                if (exception2 == null) {
                    // The cast requires a CompletionSource; a cancelled task cancels the future
                    // instead of setting a result.
                    if (((CompletionSource) task).canceled) {
                        this.completionSource.setCancelled(null);
                        return;
                    } else {
                        this.completionSource.setResult(task.getResult());
                        return;
                    }
                }
                this.completionSource.setResult(new FailureResult3(exception2));
                return;
        }
    }
}
