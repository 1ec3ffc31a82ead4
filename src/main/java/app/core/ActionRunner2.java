/*
 * Runs one of three HomeFragment actions chosen by the action code, and always returns
 * Unit.instance.
 */
package app.core;

public final class ActionRunner2 implements Task3 {
    public final int action;
    public final HomeFragment target;

    public ActionRunner2(HomeFragment homeFragment, int i) {
        this.action = i;
        this.target = homeFragment;
    }

    @Override // app.core.Task3
    public final Object invoke() {
        int action = this.action;
        Unit unit = Unit.instance;
        HomeFragment target = this.target;
        switch (action) {
            case 0: {
                LazyValue2 channelOrderCache = HomeFragment.CHANNEL_ORDER_CACHE;
                // Code 0 starts the fragment's channel sync.
                target.startChannelSync();
                return unit;
            }
            case 1:
                // Code 1 cancels any running rows loader before it restarts the recommendations
                // job, so the old load does not keep running alongside the new one.
                RowsLoader rowsLoader = target.getRowsLoader();
                if (rowsLoader != null) {
                    rowsLoader.cancel();
                }
                target.restartRecommendationsJob();
                return unit;
            default: {
                LazyValue2 channelOrderCache = HomeFragment.CHANNEL_ORDER_CACHE;
                // Any other code registers the fragment as a connectivity listener, then launches
                // HomeRowRefresher in the fragment's coroutine scope.
                ConnectivityMonitor.getInstance().addListener(target);
                Coroutines.launch(Coroutines.scopeOf(target), null, 0, new HomeRowRefresher(target, null), 3);
                return unit;
            }
        }
    }
}
