/*
 * The work constraint that the network is connected and not roaming (network type 4 as stored).
 */
package app.core;

public final class NetworkController extends AbstractFilter2 {
    public final NetworkStateTracker tracker;

    public NetworkController(NetworkStateTracker tracker) {
        super(tracker);
        this.tracker = tracker;
    }

    @Override
    public final int getReason() {
        return 7;
    }

    @Override
    public final boolean hasConstraint(WorkSpec2 workSpec) {
        return workSpec.constraints.networkType == 4;
    }

    @Override
    public final boolean track(Object state) {
        return isConstrained((NetworkState) state);
    }

    public final boolean isConstrained(NetworkState state) {
        return !state.connected || !state.notRoaming;
    }
}
