/*
 * A work constraint read from one tracker's state. The type tells which: 0 the device is
 * charging, 1 the battery is not low, 4 the storage is not low (each a Boolean state), 2 a network
 * is connected and 3 the network is unmetered (a NetworkState).
 */
package app.core;

import android.os.Build;

public final class TrackerController extends AbstractFilter2 {
    public final int type;

    public TrackerController(StateTracker tracker, int type) {
        super(tracker);
        this.type = type;
    }

    /** Whether the work spec asks for this constraint (network types as stored: 2 connected, 3 unmetered, 6 temporarily unmetered). */
    @Override
    public final boolean hasConstraint(WorkSpec2 workSpec) {
        Defaults constraints = workSpec.constraints;
        switch (type) {
            case 0:
                return constraints.requiresCharging;
            case 1:
                return constraints.requiresBatteryNotLow;
            case 2:
                return constraints.networkType == 2;
            case 3:
                return constraints.networkType == 3 || (Build.VERSION.SDK_INT >= 30 && constraints.networkType == 6);
            default:
                return constraints.requiresStorageNotLow;
        }
    }

    /** The stop reason: 6 charging, 5 battery not low, 9 storage not low, 7 connectivity. */
    @Override
    public final int getReason() {
        switch (type) {
            case 0:
                return 6;
            case 1:
                return 5;
            case 2:
            case 3:
                return 7;
            default:
                return 9;
        }
    }

    @Override
    public final boolean track(Object state) {
        return isConstrained(state);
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
        return isConstrained(source.compute());
    }
}
