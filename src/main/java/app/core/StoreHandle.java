/*
 * Wraps a coroutine context as a scope that can be closed. Closing looks up the task stored under
 * CatalogHelper.KIND_SEVENTH and cancels it with a null cause, and it does nothing when the
 * context holds no such task.
 */
package app.core;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.CoroutineContext;

public final class StoreHandle implements AutoCloseable, CoroutineScope {
    public final CoroutineContext store;

    public StoreHandle(CoroutineContext coroutineContext) {
        this.store = coroutineContext;
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return this.store;
    }

    @Override
    public final void close() {
        CancellableTask cancellableTask = (CancellableTask) this.store.get(CatalogHelper.KIND_SEVENTH);
        if (cancellableTask != null) {
            cancellableTask.cancelWith(null);
        }
    }
}
