/*
 * Read-only access to a SemaphoreLimiter's stream, for those who only collect its signals; and the
 * shared dispatchers: instance for general work and IO for blocking input and output.
 */
package app.core;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharedFlow;

public final class DispatcherHolder {
    public static final CoroutineDispatcher instance = Dispatchers.getDefault();
    public static final CoroutineDispatcher IO = Dispatchers.getIO();

    public final SharedFlow flow;

    public DispatcherHolder(SemaphoreLimiter limiter) {
        this.flow = FlowKt.asSharedFlow(limiter.flow);
    }
}
