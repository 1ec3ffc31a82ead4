/*
 * Base of the state machines that the coroutine code is written as. A step runs in invokeSuspend;
 * when it returns a value other than COROUTINE_SUSPENDED, the value (or the thrown error as a
 * kotlin failed result) is handed on to the completion, walking up the chain of Continuation2 parents
 * without recursion. The context is the completion's. create makes a fresh copy bound to a new
 * completion; only state machines that are started through create override it.
 */
package app.core;

import java.io.Serializable;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public abstract class Continuation2 implements Continuation, Serializable {
    public final Continuation completion;

    public Continuation2(Continuation completion) {
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);

    public Continuation create(Object value, Continuation completion) {
        throw new UnsupportedOperationException("create(Any?;Continuation) has not been overridden");
    }

    public Continuation create(Continuation completion) {
        throw new UnsupportedOperationException("create(Continuation) has not been overridden");
    }

    @Override
    public CoroutineContext getContext() {
        return this.completion.getContext();
    }

    @Override
    public final void resumeWith(Object result) {
        Continuation2 current = this;
        Object param = result;
        while (true) {
            Continuation next = current.completion;
            Object outcome;
            try {
                outcome = current.invokeSuspend(param);
                if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return;
                }
            } catch (Throwable thrown) {
                outcome = ResultKt.createFailure(thrown);
            }
            if (next instanceof Continuation2) {
                current = (Continuation2) next;
                param = outcome;
            } else {
                next.resumeWith(outcome);
                return;
            }
        }
    }

    @Override
    public String toString() {
        return "Continuation at " + getClass().getName();
    }
}
