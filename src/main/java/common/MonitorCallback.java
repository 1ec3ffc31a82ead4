/*
 * Network capability changes for the network monitor; kind 2 schedules its two follow-up checks,
 * so a network that becomes validated shortly after is seen.
 */
package common;

import android.net.Network;
import android.net.NetworkCapabilities;

import app.core.ConnectivityMonitor;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MonitorCallback implements Function2<Network, NetworkCapabilities, Unit> {
    public final int kind;
    public final ConnectivityMonitor monitor;

    public MonitorCallback(int kind, ConnectivityMonitor monitor) {
        this.kind = kind;
        this.monitor = monitor;
    }

    @Override
    public Unit invoke(Network network, NetworkCapabilities capabilities) {
        if (kind == 2) monitor.scheduleDelayedChecks();
        return Unit.INSTANCE;
    }
}
