/*
 * A coroutine scope over one coroutine context: work launched in it runs with that context, and
 * cancelling the context's job cancels the scope. The no-argument form has no context yet.
 */
package app.core;

public final class ScopeHolder implements CoroutineScope2 {
    public final CoroutineContext context;

    public ScopeHolder() {
        this(null);
    }

    public ScopeHolder(CoroutineContext context) {
        this.context = context;
    }

    public CoroutineContext getContext() {
        return this.context;
    }

    @Override
    public CoroutineContext getStore() {
        return this.context;
    }

    @Override
    public String toString() {
        return "CoroutineScope(coroutineContext=" + this.context + ')';
    }
}
