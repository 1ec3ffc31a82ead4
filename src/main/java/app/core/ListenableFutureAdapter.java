/*
 * Lets a coroutine result complete a future. The adapter acts as the continuation, and resumeWith
 * turns the result into a value, a cancellation or an exception on the wrapped future. Future
 * methods are forwarded to it, and a successful cancel also notifies the callback with null.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.Continuation;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ListenableFutureAdapter implements BaseInterface, Continuation {

    public final AsyncTask2 callback;
    public final NativeBridge future;

    public ListenableFutureAdapter(final AsyncTask2 callback) {
        this.callback = callback;
        this.future = new NativeBridge();
    }

    @Override
    public final Object get() {
        return this.future.get();
    }

    @Override
    public final Object get(final long timeout, final TimeUnit unit) throws InterruptedException, TimeoutException {
        return this.future.get(timeout, unit);
    }

    @Override
    public final boolean cancel(final boolean b) {
        final boolean cancel = this.future.cancel(b);
        if (cancel) {
            this.callback.onCancelled(null);
        }
        return cancel;
    }

    @Override
    public final boolean isCancelled() {
        // Reads the stored value directly: a CancelFlag marks cancellation, whether it came from
        // cancel or from a CancellationException result.
        return this.future.value instanceof CancelFlag;
    }

    @Override
    public final boolean isDone() {
        return this.future.isDone();
    }

    @Override
    public final void addListener(final Runnable runnable, final Executor executor) {
        this.future.addListener(runnable, executor);
    }

    @Override
    public final CoroutineContext getContext() {
        return FlowBuilder2.DEFAULT_STRATEGY;
    }

    @Override
    public final void resumeWith(final Object o) {
        // A success value is set as is. A CancellationException cancels without interrupting
        // instead of being stored as an exception, so isCancelled then reports true.
        final Throwable exceptionOrNull = ResultBox.exceptionOrNull(o);
        final AbstractFuture abstractFuture = this.future;
        if (exceptionOrNull == null) {
            abstractFuture.set(o);
            return;
        }
        if (exceptionOrNull instanceof CancellationException) {
            abstractFuture.cancel(false);
            return;
        }
        abstractFuture.setException(exceptionOrNull);
    }
}
