/*
 * Continuation that stores the resume value and reenters the coordinator's awaitResult, passing
 * itself as the saved state.
 */
package app.core;

import kotlin.coroutines.Continuation;

public final class StateMachineContinuation extends Continuation2 {
    /**
     * Step counter kept between suspensions; awaitResult reads both state and result from this
     * object.
     */
    public int state;
    public Object result;
    public final WorkCoordinator delegate;
    public WorkCoordinator owner;

    public StateMachineContinuation(WorkCoordinator delegate, Continuation continuation) {
        super(continuation);
        this.delegate = delegate;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // High bit marks the call as a resumption.
        this.state |= Integer.MIN_VALUE;
        return this.delegate.awaitResult(this);
    }
}
