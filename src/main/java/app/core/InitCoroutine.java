/*
 * Runs a coroutine body that loads recommendation rows for a context and row options, and any
 * failure becomes an empty list. apply builds a fresh instance bound to the given continuation and
 * invokes it right away with Unit. create copies the context and request into the new instance and
 * stores its first argument as payload.
 */
package app.core;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import android.content.Context;

public final class InitCoroutine extends IndexedRecord implements PairMapper {
    public Object payload;
    public final Context context;
    public final RowOptions request;

    public InitCoroutine(Context context, RowOptions rowOptions, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.request = rowOptions;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        InitCoroutine instance = new InitCoroutine(this.context, this.request, continuation);
        instance.payload = obj;
        return instance;
    }

    @Override
    public final Object apply(Object first, Object second) {
        return ((InitCoroutine) create((CoroutineScope) first, (Continuation) second)).invokeSuspend(Unit.instance);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // If the resumed result carries an error, it is rethrown here before any loading starts.
        CommonUtils2.throwIfError(result);
        Context context = this.context;
        RowOptions request = this.request;
        Object loadRecommendationRows;
        try {
            AppHelpers2.requireNonNull(context);
            loadRecommendationRows = ChannelHelper.loadRecommendationRows(context, request);
        } catch (Throwable error) {
            loadRecommendationRows = new FailureResult3(error);
        }
        // A failure yields EmptyListHolder.INSTANCE, so the caller gets an empty result rather than the
        // exception.
        return !(loadRecommendationRows instanceof FailureResult3) ? loadRecommendationRows : EmptyListHolder.INSTANCE;
    }
}
