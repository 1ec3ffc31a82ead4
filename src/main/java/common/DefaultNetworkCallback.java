/*
 * Follows the default network: a new network goes to networkAction, capability changes to
 * stateAction, and a lost network runs refreshAction.
 */
package common;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import app.core.Task3;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Keeps no state of its own beyond the four references given at construction. Each of the three
 * overridden events hands straight off to one of the supplied functions, so all decisions about a
 * network change are made by the caller's functions.
 */
public final class DefaultNetworkCallback extends ConnectivityManager.NetworkCallback {
    public final ConnectivityManager manager;
    public final Function1<Object, Unit> networkAction;
    public final Function2<Network, NetworkCapabilities, Unit> stateAction;
    public final Task3 refreshAction;

    public DefaultNetworkCallback(ConnectivityManager manager, Function1<Object, Unit> networkAction,
            Function2<Network, NetworkCapabilities, Unit> stateAction, Task3 refreshAction) {
        this.manager = manager;
        this.networkAction = networkAction;
        this.stateAction = stateAction;
        this.refreshAction = refreshAction;
    }

    @Override
    public void onAvailable(Network network) {
        // The Network is passed as a plain Object to fit the Function1<Object, Unit> type.
        networkAction.invoke(network);
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
        stateAction.invoke(network, capabilities);
    }

    @Override
    public void onLost(Network network) {
        // The lost Network is not forwarded, so refreshAction cannot learn from this call which
        // network went away.
        refreshAction.run();
    }
}
