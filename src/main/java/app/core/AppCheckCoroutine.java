/*
 * App Check step of the application's unlock work. It stands in for the attestation service,
 * which can't be had here: there is no provider to install, so it completes at once and requests
 * go out without an attestation token.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

public final class AppCheckCoroutine extends IndexedRecord implements PairMapper {
    public AppCheckCoroutine(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object apply(Object scope, Object continuation) {
        return ((AppCheckCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.instance);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new AppCheckCoroutine(2, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultChecks.throwOnFailure(result);
        return Unit.instance;
    }
}
