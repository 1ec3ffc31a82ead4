/*
 * Coroutine body that loads the launchable apps for a context. invoke makes a fresh instance bound
 * to the given continuation, with the scope stored in result, and runs it once with the unit
 * value.
 */
package app.core;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import android.content.Context;

public final class InfoLoaderCoroutine extends IndexedRecord implements PairMapper {

    public Object result;
    public final Context context;

    public InfoLoaderCoroutine(final Context context, final Continuation continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final Object apply(final Object coroutineScope, final Object op1) {
        return ((InfoLoaderCoroutine) this.create((CoroutineScope) coroutineScope, (Continuation) op1))
                .invokeSuspend(Unit.instance);
    }

    @Override
    public final Continuation create(final Object coroutineScope, final Continuation continuation) {
        final InfoLoaderCoroutine infoLoaderCoroutine = new InfoLoaderCoroutine(this.context, continuation);
        // result holds the scope until invokeSuspend casts it back.
        infoLoaderCoroutine.result = coroutineScope;
        return infoLoaderCoroutine;
    }

    @Override
    public final Object invokeSuspend(final Object op2) {
        ResultChecks.throwOnFailure(op2);
        final CoroutineScope coroutineScope2 = (CoroutineScope) this.result;
        final Context context = this.context;
        Object apps;
        // Any throwable is caught and wrapped, so the method returns normally whatever the lookup
        // does.
        try {
            apps = AppHelper.getLaunchableApps(context);
        } catch (Throwable e) {
            apps = new FailureResult3(e);
        }
        // A failed lookup yields an empty list.
        return apps instanceof FailureResult3 ? EmptyListHolder.INSTANCE : apps;
    }
}
