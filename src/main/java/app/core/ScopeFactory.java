/*
 * Makes coroutine scopes. createScopeWithJob gives a scope over a context, adding a Job when the
 * context has none, so that cancelScope can cancel everything launched in it. An instance is the
 * lazy initializer of a shared scope: a supervisor job on the default dispatcher, the same scope
 * that create makes.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.SupervisorKt;

public final class ScopeFactory implements Task3 {
    public final int kind;

    public ScopeFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return create();
    }

    public static ScopeHolder createScopeWithJob(CoroutineContext context) {
        if (context.get(Job.Key) == null) {
            context = context.plus(JobKt.Job(null));
        }
        return new ScopeHolder(context);
    }

    public static void cancelScope(CoroutineScope scope) {
        CoroutineScopeKt.cancel(scope, null);
    }

    public static CoroutineScope create() {
        return new ScopeHolder(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getDefault()));
    }
}
