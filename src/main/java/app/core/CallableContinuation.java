/*
 * Wraps a Callable as a coroutine body that calls it once when resumed. invoke builds a fresh copy
 * bound to the given continuation and starts it with the unit value. create copies only the
 * callable, because the scope argument is not used.
 */
package app.core;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import java.util.concurrent.Callable;

public final class CallableContinuation extends IndexedRecord implements PairMapper {

    public final Callable callable;

    public CallableContinuation(Callable callable, Continuation op1) {
        super(2, op1);
        this.callable = callable;
    }

    @Override
    public final Object apply(Object coroutineScope, Object op1) {
        return ((CallableContinuation) this.create((CoroutineScope) coroutineScope, (Continuation) op1))
                .invokeSuspend(Unit.instance);
    }

    @Override
    public final Continuation create(Object coroutineScope, Continuation op1) {
        return new CallableContinuation(this.callable, op1);
    }

    @Override
    public final Object invokeSuspend(Object op2) {
        try {
            // A failed prior result is thrown before the callable runs, and whatever the callable
            // throws, checked or not, passes out unchanged through rethrow.
            ResultChecks.throwOnFailure(op2);
            final Callable callable4 = this.callable;
            return callable4.call();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
