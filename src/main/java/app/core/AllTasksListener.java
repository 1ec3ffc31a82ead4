/*
 * Waits for a fixed number of tasks to end, each through success, failure or cancellation, and
 * then settles the result source once: with an ExecutionException (the last failure as its cause)
 * when any task failed, as cancelled when any was cancelled, else with a null result.
 */
package app.core;

import java.util.concurrent.ExecutionException;

public final class AllTasksListener implements SuccessListener, CompletionListener2, CancelListener {
    public final Object lock = new Object();
    public final int total;
    public final CompletionSource result;
    public int succeeded;
    public int failed;
    public int canceled;
    public Exception lastFailure;

    public AllTasksListener(int total, CompletionSource result) {
        this.total = total;
        this.result = result;
    }

    @Override
    public void onSuccess(Object value) {
        synchronized (lock) {
            succeeded++;
            settleIfDone();
        }
    }

    @Override
    public void onFailure(Exception exception) {
        synchronized (lock) {
            failed++;
            lastFailure = exception;
            settleIfDone();
        }
    }

    @Override
    public void onComplete() {
        synchronized (lock) {
            canceled++;
            settleIfDone();
        }
    }

    private void settleIfDone() {
        if (succeeded + failed + canceled != total) {
            return;
        }
        if (lastFailure != null) {
            result.setException(new ExecutionException(failed + " out of " + total + " underlying tasks failed", lastFailure));
        } else if (canceled > 0) {
            result.setCanceled();
        } else {
            result.setResult(null);
        }
    }
}
