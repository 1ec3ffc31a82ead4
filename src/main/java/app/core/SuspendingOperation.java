/*
 * A suspending operation written as a state machine: execute runs it on the continuation that
 * holds its state, and returns the result or COROUTINE_SUSPENDED.
 */
package app.core;

import kotlin.coroutines.Continuation;

public interface SuspendingOperation {
    Object execute(Continuation continuation);
}
