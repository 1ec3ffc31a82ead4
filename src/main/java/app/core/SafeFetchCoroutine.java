/*
 * Coroutine body that renders a bitmap from ChannelHelper.instance at 224 by 126 and turns
 * any failure into a null result. apply builds a fresh instance holding the scope, then runs it at
 * once with Unit.
 */
package app.core;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;

public final class SafeFetchCoroutine extends IndexedRecord implements PairMapper {
    public Object value;

    @Override
    public final Object apply(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        return ((SafeFetchCoroutine) create(scope, (Continuation) obj2)).invokeSuspend(Unit.instance);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each call returns a new instance that holds the given scope, so one apply never shares
        // state with another.
        SafeFetchCoroutine safeFetchCoroutine = new SafeFetchCoroutine(2, continuation);
        safeFetchCoroutine.value = obj;
        return safeFetchCoroutine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CommonUtils2.throwIfError(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.value;
        // Any Throwable from rendering is wrapped, so callers get null and never an exception from
        // this step.
        try {
            obj = ChannelHelper.generateWallpaper(ChannelHelper.instance, 224, 126);
        } catch (Throwable th) {
            obj = new FailureResult3(th);
        }
        if (obj instanceof FailureResult3) {
            return null;
        }
        return obj;
    }

    public SafeFetchCoroutine(int i, Continuation continuation) {
        super(i, continuation);
    }
}
