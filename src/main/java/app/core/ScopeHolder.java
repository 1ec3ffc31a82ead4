/*
 * A coroutine scope over one coroutine context: work launched in it runs with that context, and
 * cancelling the context's job cancels the scope. The no-argument form has no context yet.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

public final class ScopeHolder implements CoroutineScope {
    public final CoroutineContext context;

    public ScopeHolder() {
        this(null);
    }

    public ScopeHolder(CoroutineContext context) {
        this.context = context;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return this.context;
    }

    public CoroutineContext getContext() {
        return this.context;
    }

    public CoroutineContext getStore() {
        return this.context;
    }

    @Override
    public String toString() {
        return "CoroutineScope(coroutineContext=" + this.context + ')';
    }
}
