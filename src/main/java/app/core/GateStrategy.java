/*
 * A slot of a shared state's collectors: tryAcquire claims it for a collector of the state, and
 * drainPending frees it, giving back the continuations that are to be resumed.
 */
package app.core;

import kotlin.coroutines.Continuation;

public abstract class GateStrategy {
    public abstract boolean tryAcquire(StateKey state);

    public abstract Continuation[] drainPending(StateKey state);
}
