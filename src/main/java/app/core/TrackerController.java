/*
 * A work constraint read from one tracker's state. The type tells which: 0 the device is
 * charging, 1 the battery is not low, 4 the storage is not low (each a Boolean state), 2 a network
 * is connected and 3 the network is unmetered (a NetworkState).
 */
package app.core;

public final class TrackerController {
    public final StateTracker tracker;
    public final int type;

    public TrackerController(StateTracker tracker, int type) {
        this.tracker = tracker;
        this.type = type;
    }

    /** Whether the constraint is not met in the given tracker state. */
    public final boolean isConstrained(Object state) {
        switch (type) {
            case 2: {
                NetworkState network = (NetworkState) state;
                return !network.connected || !network.validated;
            }
            case 3: {
                NetworkState network = (NetworkState) state;
                return !network.connected || network.metered;
            }
            default:
                return !Boolean.TRUE.equals(state);
        }
    }

    /** Whether the constraint is not met now. */
    public final boolean isConstrained() {
        return isConstrained(tracker.compute());
    }
}
