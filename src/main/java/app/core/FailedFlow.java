/*
 * Holds a throwable together with a wrapped FlowContext and forwards all four FlowContext
 * operations to that wrapped context unchanged. The stored cause is kept only as a public field
 * and none of these methods read it.
 */
package app.core;

public final class FailedFlow implements FlowContext {
    public final FlowContext delegate;
    public final Throwable cause;

    public FailedFlow(Throwable th, FlowContext coroutineContext) {
        this.delegate = coroutineContext;
        this.cause = th;
    }

    @Override
    public final ContextElement openSubscription(ContextKey key) {
        return this.delegate.openSubscription(key);
    }

    @Override
    public final FlowContext lift(ContextKey key) {
        return this.delegate.lift(key);
    }

    @Override
    public final FlowContext compose(FlowContext context) {
        return this.delegate.compose(context);
    }

    @Override
    public final Object transform(Object initial, FoldOperation operation) {
        return this.delegate.transform(initial, operation);
    }
}
