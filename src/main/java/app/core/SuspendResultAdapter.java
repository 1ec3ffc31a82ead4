/*
 * Adapts a delegate to Collector. emit runs the delegate with the value and continuation and passes the
 * suspension marker through unchanged. In every other case it discards the delegate's result and
 * returns Unit.instance.
 */
package app.core;

import kotlin.coroutines.Continuation;

public final class SuspendResultAdapter implements Collector
{
    public final SuspendTransform delegate;
    
    public SuspendResultAdapter(final SuspendTransform delegate) {
        this.delegate = delegate;
    }
    
    @Override
    public final Object emit(final Object value, final Continuation continuation2) {
        final Object invoke = this.delegate.invoke(value, continuation2);
        if (invoke == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return invoke;
        }
        return Unit.instance;
    }
}
