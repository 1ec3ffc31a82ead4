/*
 * The block that ListUpdateTask hands to Coroutines.launch after a move in a home row: it runs
 * runAppListSyncCoroutine for the row's adapter and the fragment, which saves the row's new order.
 */
package app.core;

import kotlin.coroutines.Continuation;

public final class AppListSyncCoroutine implements PairMapper {
    public final RowItemAdapter source;
    public final HomeFragment fragment;

    public AppListSyncCoroutine(RowItemAdapter source, HomeFragment fragment, Continuation completion) {
        this.source = source;
        this.fragment = fragment;
    }

    @Override
    public Object apply(Object scope, Object completion) {
        return AppListSyncCoroutineKt.runAppListSyncCoroutine(source, fragment, (Continuation) completion);
    }
}
