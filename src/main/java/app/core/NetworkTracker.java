/*
 * Follows the state of the active network, the fourth device condition beside the three that
 * StateTracker follows: compute takes a NetworkState snapshot, and while listeners are there a
 * default-network callback hands each change on through setState.
 */
package app.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

public final class NetworkTracker extends StateTracker {
    public final ConnectivityManager connectivityManager;
    public final ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
            setState(compute());
        }

        @Override
        public void onLost(Network network) {
            setState(compute());
        }
    };

    public NetworkTracker(Context appContext, Object taskExecutor) {
        super(appContext, taskExecutor, 3);
        this.connectivityManager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Override
    public Object compute() {
        return NetworkStateUtil.getNetworkState(connectivityManager);
    }

    @Override
    public void start() {
        connectivityManager.registerDefaultNetworkCallback(callback);
    }

    @Override
    public void stop() {
        connectivityManager.unregisterNetworkCallback(callback);
    }
}
