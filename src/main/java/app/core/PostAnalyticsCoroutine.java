/*
 * Step of the application's unlock work that is launched after the analytics step. With the
 * analytics stand-in there is nothing to follow up, so it completes at once.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

public final class PostAnalyticsCoroutine extends IndexedRecord implements PairMapper {
    public PostAnalyticsCoroutine(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object apply(Object scope, Object continuation) {
        return ((PostAnalyticsCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.instance);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new PostAnalyticsCoroutine(2, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultChecks.throwOnFailure(result);
        return Unit.instance;
    }
}
