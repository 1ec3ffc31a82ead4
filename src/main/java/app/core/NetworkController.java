/*
 * The work constraint that the network is connected and not roaming.
 */
package app.core;

public final class NetworkController {
    public final NetworkStateTracker tracker;

    public NetworkController(NetworkStateTracker tracker) {
        this.tracker = tracker;
    }

    public final boolean isConstrained(NetworkState state) {
        return !state.connected || !state.notRoaming;
    }
}
