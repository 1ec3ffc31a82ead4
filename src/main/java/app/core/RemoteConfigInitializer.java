/*
 * Remote-config step of the application's unlock work: runs initRemoteConfig for the application,
 * which registers the default home-apps JSON as the config default and stores the fetch settings.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.CoroutineScope;
import tss.t.tscore.TSApplication;

public final class RemoteConfigInitializer extends IndexedRecord implements PairMapper {
    public final TSApplication application;
    public int label;

    public RemoteConfigInitializer(TSApplication application, Continuation continuation) {
        super(2, continuation);
        this.application = application;
    }

    @Override
    public final Object apply(Object scope, Object continuation) {
        return ((RemoteConfigInitializer) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.instance);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new RemoteConfigInitializer(this.application, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.label) {
            case 0:
                ResultChecks.throwOnFailure(result);
                this.label = 1;
                Object outcome = RemoteConfigInitializerKt.initRemoteConfig(this.application, this);
                if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return outcome;
                }
                break;
            case 1:
                ResultChecks.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.instance;
    }
}
