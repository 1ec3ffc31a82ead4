/*
 * Suspendable task that turns a list into recent items through AppUtils6.buildRecentItems, using
 * the captured context. apply builds a fresh instance bound to the given scope through create and
 * runs it at once with Unit.instance. create copies items and context into the new instance, so
 * each run keeps its own scope field.
 */
package app.core;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;
import android.content.Context;

import java.util.ArrayList;

public final class PersistListCall extends IndexedRecord implements PairMapper {
    public Object scope;
    public final ArrayList items;
    public final Context context;

    public PersistListCall(ArrayList arrayList, Context context, Continuation continuation) {
        super(2, continuation);
        this.items = arrayList;
        this.context = context;
    }

    @Override
    public final Object apply(Object receiver, Object completion) {
        return ((PersistListCall) create((CoroutineScope) receiver, (Continuation) completion)).invokeSuspend(Unit.instance);
    }

    @Override
    public final Continuation create(final Object receiver, final Continuation continuation) {
        PersistListCall persistListCall = new PersistListCall(this.items, this.context, continuation);
        persistListCall.scope = receiver;
        return persistListCall;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        // A failed resume outcome is handed to throwIfError before any work starts.
        CommonUtils2.throwIfError(outcome);
        CoroutineScope taskScope = (CoroutineScope) this.scope;
        Context context = this.context;
        ArrayList list = this.items;
        Object fallback = list;
        Object result;
        try {
            // A null context throws here and is treated like any buildRecentItems failure.
            AppHelpers2.requireNonNull(context);
            result = AppUtils6.buildRecentItems(context, list);
        } catch (Throwable th) {
            result = new FailureResult3(th);
        }
        // On failure the original list is returned unchanged
        if (!(result instanceof FailureResult3)) {
            fallback = result;
        }
        return fallback;
    }
}
