/*
 * Follows the active network through the connectivity broadcast; its state is a NetworkState
 * read from the connectivity service.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

/**
 * Adds a broadcast-driven network state to StateTracker: the constructor passes -1 to the base and
 * fetches the connectivity service, intentFilter subscribes to the connectivity action, and
 * onReceive rereads the snapshot through compute and publishes it with setState.
 */
public class NetworkStateTracker extends StateTracker {
    public final ConnectivityManager connectivityManager;

    public NetworkStateTracker(Context appContext, Object taskExecutor) {
        super(appContext, taskExecutor, -1);
        this.connectivityManager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Override
    public IntentFilter intentFilter() {
        return new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
    }

    @Override
    public Object compute() {
        return NetworkStateUtil.getNetworkState(connectivityManager);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the connectivity action refreshes the state; any other intent is ignored.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            setState(compute());
        }
    }
}
