/*
 * Captures a HomeFragment, a row view holder, a list source, an item and its position at
 * construction. On execute it reads and writes the fragment's fields directly. Type 2 puts the
 * fragment into edit mode and records where the move starts. Type 3 starts a job in the fragment's
 * lifecycle scope on the IO dispatcher, then removes the item from its list. Unknown types do
 * nothing, and execute always returns Unit.instance.
 */
package app.core;

import kotlinx.coroutines.CoroutineScope;

import tss.t.tscore.dtos.AppInfoDTO;

/// 处理条目的动作: 1 将条目交给 Fragment, 2 开始移动条目, 3 为条目启动后台任务并从其列表中移除.
public final class DeferredAction3 implements Task3 {
    /// 应用程序首页 Fragment
    public final HomeFragment owner;
    public final RowItemAdapter target;
    public final ViewHolder2 screen;
    public final int index;
    public final Object payload;
    public final int actionType;

    public DeferredAction3(HomeFragment owner, ViewHolder2 screen,
                    ActionContext actionContext, int actionType, Object payload, RowItemAdapter target, int index) {
        super();
        this.owner = owner;
        this.screen = screen;
        this.actionType = actionType;
        this.payload = payload;
        this.target = target;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        Object payload = this.payload;
        HomeFragment appState = owner;
        int actionType = this.actionType;
        switch (actionType) {
            case 1:
                // Payloads of any other type are ignored for type 1.
                if (payload instanceof AppInfoDTO) {
                    appState.onAppInstalled((AppInfoDTO) payload);
                } else if (payload instanceof DefaultApps.ConfigDefaultAppInfo) {
                    appState.onAppLongClick((DefaultApps.ConfigDefaultAppInfo) payload);
                }
                break;
            case 2:
                RowItemAdapter w = target;
                // A move already in progress blocks a new one, so the moving fields keep the first
                // move's values.
                if (!appState.getInEditMode()) {
                    appState.setInEditMode(true);
                    appState.setMovingItem(payload);
                    appState.setMovingRowAdapter(screen);
                    appState.setMovingDropTarget(w);
                    // Source and destination both start at the item's current index.
                    appState.setMovingFromPosition(index);
                    appState.setMovingToPosition(index);
                    // Focus moves to the item's view before the hint is shown for that same view.
                    screen.view.requestFocus();
                    appState.showFocusHint(screen.view);
                }
                break;
            case 3:
                w = target;
                // Only the fragment's favourites and channels adapters are handled; any other
                // source leaves the item in place.
                if (w.equals(appState.getFavoritesAdapter())) {
                    CoroutineScope coroutineScope = Coroutines.lifecycleScope(appState);
                    BackgroundObserver backgroundObserver = new BackgroundObserver(payload, null);
                    Coroutines.launch(coroutineScope, IoDispatcher.INSTANCE, 0, backgroundObserver, 2);
                    // The item is removed right after the launch call returns.
                    w.remove(payload);
                } else if (w.equals(appState.getChannelsAdapter())) {
                    CoroutineScope coroutineScope2 = Coroutines.lifecycleScope(appState);
                    LoadAndRefreshAppsJob loadAndRefreshAppsJob = new LoadAndRefreshAppsJob(payload, null);
                    Coroutines.launch(coroutineScope2, IoDispatcher.INSTANCE, 0, loadAndRefreshAppsJob, 2);
                    w.remove(payload);
                }
                break;
        }
        return Unit.instance;
    }

}
