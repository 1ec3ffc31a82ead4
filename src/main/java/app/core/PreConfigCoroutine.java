/*
 * Step of the application's unlock work that is launched before the remote config step. The
 * config service is not reachable here, so it has nothing to prepare and completes at once; the
 * remote config step then works from its local defaults.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import tss.t.tscore.TSApplication;

public final class PreConfigCoroutine extends IndexedRecord implements PairMapper {
    public final TSApplication application;

    public PreConfigCoroutine(TSApplication application, Continuation continuation) {
        super(2, continuation);
        this.application = application;
    }

    @Override
    public final Object apply(Object scope, Object continuation) {
        return ((PreConfigCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.instance);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new PreConfigCoroutine(this.application, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultChecks.throwOnFailure(result);
        return Unit.instance;
    }
}
