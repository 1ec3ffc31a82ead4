/*
 * Holds a context for whoever needs one. Built with an Android Context, it hands that context to
 * the factories that read it (as context or value). Built with a flow collector and the coroutine
 * context it collects in, it is the collector that a flow's block emits to: each emission is
 * checked to come from that same coroutine context, as flows require, and then handed on; release
 * forgets the context of the last emission once collection ends.
 */
package app.core;

import android.content.Context;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public final class ContextHolder implements Collector {
    public final Object context;
    public final Object value;
    public final Collector collector;
    public final CoroutineContext store;
    public final int storeSize;
    public CoroutineContext lastEmissionContext;

    public ContextHolder(Context context, int kind) {
        this.context = context;
        this.value = context;
        this.collector = null;
        this.store = null;
        this.storeSize = 0;
    }

    public ContextHolder(Context context, byte kind) {
        this(context, (int) kind);
    }

    public ContextHolder(Collector collector, CoroutineContext store) {
        this.context = null;
        this.value = null;
        this.collector = collector;
        this.store = store;
        this.storeSize = (Integer) store.fold(0, (count, element) -> (Integer) count + 1);
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        CoroutineContext current = continuation.getContext();
        if (current != this.lastEmissionContext) {
            checkContext(current);
            this.lastEmissionContext = current;
        }
        return this.collector.emit(value, continuation);
    }

    private void checkContext(CoroutineContext current) {
        int matching = (Integer) current.fold(0, new ActionDispatcher(8, this));
        if (matching != this.storeSize) {
            throw new IllegalStateException("Flow invariant is violated:\n\t\tFlow was collected in " + this.store
                    + ",\n\t\tbut emission happened in " + current
                    + ".\n\t\tPlease refer to 'flow' documentation or use 'flowOn' instead");
        }
    }

    public final void release() {
        this.lastEmissionContext = null;
    }
}
