/*
 * Abstract contract for an asynchronous result. It can be polled for completion, cancellation,
 * result and exception, and observed through success, failure, cancel and completion listeners.
 * Continuations can be chained on it and run on a given executor, and every listener or chaining
 * method returns a CompletionSource.
 */
package app.core;

import java.util.concurrent.Executor;

public abstract class PendingTask {

    public abstract CompletionSource addOnCanceledListener(CompletionListener listener);

    public abstract Exception getException();

    public abstract CompletionSource addOnSuccessListener(Executor executor, ResponseParser2 listener);

    public abstract boolean isCanceled();

    public abstract CompletionSource addOnCompleteListener(Executor executor, TaskContinuation listener);

    public abstract CompletionSource addOnFailureListener(Executor executor, CancelListener listener);

    public abstract Object getResult();

    public abstract CompletionSource onSuccessTask(Executor executor, SuccessListener listener);

    public abstract CompletionSource continueWith(Executor executor, CompletionListener2 listener);

    public abstract boolean isComplete();
}
