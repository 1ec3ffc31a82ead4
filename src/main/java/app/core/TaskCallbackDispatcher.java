/*
 * Relays a task's outcome into a CompletionSource: failure sets its exception, success its result,
 * and onComplete cancels it. submit hands the pending task to the executor, wrapped in a runnable
 * chosen by kind.
 */
package app.core;

import java.util.concurrent.Executor;

public final class TaskCallbackDispatcher implements TaskListener, SuccessListener, CompletionListener2, CancelListener
{
    public final int kind;
    public final Executor executor;
    public final ResponseParser2 handler;
    public final CompletionSource completionSource;
    
    public TaskCallbackDispatcher(final Executor executor, final ResponseParser2 handler, final CompletionSource completionSource, final int kind) {
        this.kind = kind;
        this.executor = executor;
        this.handler = handler;
        this.completionSource = completionSource;
    }
    
    @Override
    public final void submit(final PendingTask pendingTask) {
        // Kind 0 runs a TaskRunnable, and any other kind a BillingRetry. Both receive this
        // dispatcher and the task, so the wrapped work can report back through the listener
        // methods below.
        switch (this.kind) {
            default: {
                this.executor.execute(new BillingRetry(17, this, pendingTask, false));
                break;
            }
            case 0: {
                this.executor.execute(new TaskRunnable(14, this, pendingTask, false));
            }
        }
    }
    
    @Override
    public void onFailure(final Exception ex) {
        // The exception goes to the CompletionSource as is, without wrapping.
        this.completionSource.setException(ex);
    }
    
    @Override
    public void onSuccess(final Object o) {
        this.completionSource.setResult(o);
    }
    
    /** A cancelled task cancels the continuation's task too. */
    @Override
    public void onComplete() {
        this.completionSource.setCanceled();
    }

    /** Nothing to release: the executor, handler and task stay with this dispatcher. */
    @Override
    public void onFinished() {
    }
}
