/*
 * The work constraint that the network is connected and metered.
 */
package app.core;

public final class NetworkStatusController {
    public final NetworkStateTracker tracker;

    public NetworkStatusController(NetworkStateTracker tracker) {
        this.tracker = tracker;
    }

    public final boolean isConstrained(NetworkState state) {
        return !state.connected || !state.metered;
    }
}
