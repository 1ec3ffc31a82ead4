/*
 * Moves one item in the owner's app list. It removes the entry at index, reinserts the payload at
 * the clamped target, has the whole list bound again, selects the moved item in the fragment's
 * selected row, and starts an AppListSyncCoroutine on the IO dispatcher in the owner's lifecycle
 * scope.
 */
package app.core;

import androidx.leanback.widget.ListRowPresenter;

import kotlin.coroutines.CoroutineContext;

public final class ListUpdateTask implements Runnable {
    public final HomeFragment owner;
    public final RowItemAdapter list;
    public final int index;
    public final int newCount;
    public final Object payload;

    public ListUpdateTask(RowItemAdapter list, int index, int target, Object obj, HomeFragment owner) {
        this.list = list;
        this.index = index;
        this.newCount = target;
        this.payload = obj;
        this.owner = owner;
    }

    @Override
    public final void run() {
        HomeFragment owner = this.owner;
        RowItemAdapter list = this.list;
        LazyValue2 companion = HomeFragment.CHANNEL_ORDER_CACHE;
        list.removeItems(this.index, 1);
        // Clamping uses the size after removal: from 5 items one is removed, leaving 4, so a
        // target of 9 inserts at 4, the end.
        int insertPosition = PlayerUtils.clampInt(this.newCount, 0, list.size());
        list.add(insertPosition, this.payload);
        list.notifyArrayItemRangeChanged(0, list.size());
        owner.setSelectedPosition(owner.getSelectedPosition(), true, new ListRowPresenter.SelectItemViewHolderTask(insertPosition));
        kotlinx.coroutines.CoroutineScope scope = Coroutines.lifecycleScope(owner);
        CoroutineContext coroutineContext = kotlinx.coroutines.Dispatchers.getMain();
        Coroutines.launch(scope, IoDispatcher.INSTANCE, 0, new AppListSyncCoroutine(list, owner, null), 2);
    }
}
