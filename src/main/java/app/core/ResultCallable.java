/*
 * The block that runs a database call on the transaction dispatcher and hands its value, or the
 * exception it threw as a FailureResult3, to the SettableFuture that waits for it. apply builds a
 * fresh copy bound to the given completion and runs it at once.
 */
package app.core;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ResultCallable extends IndexedRecord implements PairMapper {
    public final Callable callable;
    public final SettableFuture waiting;

    public ResultCallable(Callable callable, SettableFuture waiting, Continuation completion) {
        super(2, completion);
        this.callable = callable;
        this.waiting = waiting;
    }

    @Override
    public Object apply(Object scope, Object completion) {
        return ((ResultCallable) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return new ResultCallable(this.callable, this.waiting, completion);
    }

    @Override
    public Object invokeSuspend(Object result) {
        Object outcome;
        try {
            outcome = this.callable.call();
        } catch (Throwable t) {
            outcome = new FailureResult3(t);
        }
        this.waiting.setResult(outcome);
        return Unit.INSTANCE;
    }
}
