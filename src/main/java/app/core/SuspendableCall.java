/*
 * A suspending call written as a state machine: call runs it with its argument and the
 * continuation that holds its state, and returns the result or COROUTINE_SUSPENDED.
 */
package app.core;

import kotlin.coroutines.Continuation;

public interface SuspendableCall {
    Object call(Object argument, Continuation continuation);
}
