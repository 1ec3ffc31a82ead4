/*
 * One load of the channel rows, launched in the owner's lifecycle scope: builds the rows on the
 * IO dispatcher and, unless the rows were disposed meanwhile, keeps them in rowsState and hands
 * them with the TV listings permission to the row callback on the owner's thread.
 */
package app.core;

import android.content.Context;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

public final class ChannelRecommendationCoroutine extends IndexedRecord implements PairMapper {
    public final RowOptions rowOptions;
    public final boolean hasPermission;
    public final Context context;
    public final BooleanHolder disposed;
    public final Callback6 rowsState;
    public final PairMapper onRows;
    public int label;

    public ChannelRecommendationCoroutine(RowOptions rowOptions, boolean hasPermission, Context context, BooleanHolder disposed, Callback6 rowsState, PairMapper onRows, Continuation continuation) {
        super(2, continuation);
        this.rowOptions = rowOptions;
        this.hasPermission = hasPermission;
        this.context = context;
        this.disposed = disposed;
        this.rowsState = rowsState;
        this.onRows = onRows;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ChannelRecommendationCoroutine(rowOptions, hasPermission, context, disposed, rowsState, onRows, continuation);
    }

    @Override
    public final Object apply(Object scope, Object continuation) {
        return ((ChannelRecommendationCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.instance);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CommonUtils2.throwIfError(result);
        if (label == 0) {
            label = 1;
            Function2 load = (scope, continuation) -> ChannelHelper.loadRecommendationRows(context, rowOptions);
            result = BuildersKt.withContext(Dispatchers.getIO(), load, this);
            if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return result;
            }
        }
        List rows = (List) result;
        if (!disposed.value) {
            rowsState.value = rows;
            onRows.apply(rows, Boolean.valueOf(hasPermission));
        }
        return Unit.instance;
    }
}
