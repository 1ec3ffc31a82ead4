/*
 * A Collector that ignores each value and its continuation and returns kotlin.Unit.INSTANCE immediately.
 */
package app.core;

import kotlin.coroutines.Continuation;

public final class NoOpCallback implements Collector {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    @Override // app.core.Collector
    public final Object emit(Object obj, Continuation continuation) {
        return kotlin.Unit.INSTANCE;
    }
}
