/*
 * Analytics step of the application's unlock work. It sets up the analytics instance for the
 * application, so that the screens' events have somewhere to go; no analytics server is reachable
 * here (see the FirebaseAnalytics stand-in), so nothing is sent.
 */
package app.core;

import com.google.firebase.analytics.FirebaseAnalytics;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import tss.t.tscore.TSApplication;

public final class AnalyticsCoroutine extends IndexedRecord implements PairMapper {
    public final TSApplication application;

    public AnalyticsCoroutine(TSApplication application, Continuation continuation) {
        super(2, continuation);
        this.application = application;
    }

    @Override
    public final Object apply(Object scope, Object continuation) {
        return ((AnalyticsCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.instance);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new AnalyticsCoroutine(this.application, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultChecks.throwOnFailure(result);
        FirebaseAnalytics.getInstance(this.application);
        return Unit.instance;
    }
}
