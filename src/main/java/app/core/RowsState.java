/*
 * What the Bluetooth row shows: whether the app may use Bluetooth, and the devices to list.
 */
package app.core;

import java.util.List;

public final class RowsState {
    public final boolean hasPermission;
    public final List devices;

    public RowsState(boolean hasPermission, List devices) {
        this.hasPermission = hasPermission;
        this.devices = devices;
    }
}
