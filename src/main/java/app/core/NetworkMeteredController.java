/*
 * Constraint filter for work whose network type is 5: it reports reason 7 and is driven by network
 * state.
 */
package app.core;

public final class NetworkMeteredController extends AbstractFilter2 {
    static {
        Logger4.truncateTag("NetworkMeteredCtrlr");
    }

    public NetworkMeteredController(StateTracker tracker) {
        super(tracker);
    }

    @Override
    public final int getReason() {
        return 7;
    }

    @Override
    public final boolean hasConstraint(WorkSpec2 workSpec) {
        return workSpec.constraints.networkType == 5;
    }

    @Override
    public final boolean track(Object obj) {
        NetworkState networkState = (NetworkState) obj;
        // True unless the network is both connected and metered.
        return !networkState.connected || !networkState.metered;
    }
}
