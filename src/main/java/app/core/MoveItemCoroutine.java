/*
 * Coroutine step that moves one recommendation row up or down in the saved row order.
 * invokeSuspend loads channel ids from ChannelStore, lets RecommendationChannels build the current
 * order from them, swaps currentName with the nearest row in the chosen direction that is in
 * swappableIds, and saves only if the order changed. It returns whether a change was saved.
 */
package app.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.core.Unit;
import kotlin.coroutines.Continuation;

public final class MoveItemCoroutine extends IndexedRecord implements PairMapper {
    public final Context context;
    public final int direction;
    public final String currentName;
    public final List swappableIds;

    public MoveItemCoroutine(Context context, String name, int direction, List ids, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.currentName = name;
        this.direction = direction;
        this.swappableIds = ids;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MoveItemCoroutine(context, currentName, direction, swappableIds, continuation);
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        return ((MoveItemCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.instance);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CommonUtils2.throwIfError(obj);
        int[] values = RecommendationChannels.DEFAULT_ROW_IDS;
        Context context = this.context;
        AppHelpers2.requireNonNull(context);
        Object channelIds;
        try {
            Iterable channels = TvListingsUtil.getChannels(context, false, false);
            ArrayList ids = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(channels, 10));
            channelIds = ids;
            for (AccountRecord channel : (Iterable<AccountRecord>) channels) {
                ids.add(Long.valueOf(channel.id));
            }
        } catch (Throwable e) {
            channelIds = new FailureResult3(e);
        }
        // A failed channel load goes on with an empty id list instead of stopping the move.
        List list = (List) (channelIds instanceof FailureResult3 ? EmptyListHolder.INSTANCE : channelIds);
        ArrayList current = RecommendationChannels.loadRowOrder(RecommendationChannels.getPrefs(context), list);
        ArrayList order = current;
        int idx = order.indexOf(this.currentName);
        // If currentName is not in the order, nothing moves and false is returned.
        if (idx >= 0) {
            // Swap with the nearest eligible row in the requested direction.
            int step = this.direction > 0 ? 1 : -1;
            // Any positive direction steps toward the end, and zero or negative steps toward the
            // start, skipping rows that are not in swappableIds.
            int swapIdx = idx + step;
            while (true) {
                if (swapIdx >= 0 && swapIdx < order.size()) {
                    if (this.swappableIds.contains(order.get(swapIdx))) {
                        break;
                    }
                    swapIdx += step;
                } else {
                    // Running off either end means there is no eligible row, so the order stays as
                    // it was.
                    swapIdx = -1;
                    break;
                }
            }
            // For example, with [A,B,C,D], currentName B, direction 1 and swappable {D}, C is
            // skipped and the result is [A,D,C,B].
            if (swapIdx >= 0 && swapIdx < order.size()) {
                // Swaps in a copy so that current stays unchanged for the comparison below.
                ArrayList swapped = new ArrayList(order);
                swapped.set(idx, order.get(swapIdx));
                swapped.set(swapIdx, this.currentName);
                order = swapped;
            }
        }
        boolean changed = !order.equals(current);
        if (changed) {
            RecommendationChannels.saveRowOrder(context, order);
        }
        return changed;
    }
}
