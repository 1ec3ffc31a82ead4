/*
 * Wraps a continuation with a replacement context. Results go straight to the delegate, and
 * getContext returns the given context. next exposes the delegate as the following Step when it is
 * one, and otherwise returns null to end the walk.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.Continuation;

public final class DelegatingContinuation implements Continuation, Step {
    public final Continuation delegate;
    public final CoroutineContext context;

    public DelegatingContinuation(final Continuation delegate, final CoroutineContext context) {
        this.delegate = delegate;
        this.context = context;
    }

    @Override
    public final CoroutineContext getContext() {
        return this.context;
    }

    @Override
    public final Step next() {
        final Continuation delegate = this.delegate;
        if (delegate instanceof Step) {
            return (Step) delegate;
        }
        return null;
    }

    @Override
    public final void resumeWith(final Object o) {
        this.delegate.resumeWith(o);
    }
}
