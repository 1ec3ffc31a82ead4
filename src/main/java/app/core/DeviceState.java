/*
 * The device's power state as AppUtils reads it: enabled while the device is interactive, awake
 * with its screen on. A device without a power service counts as not enabled.
 */
package app.core;

import android.content.Context;
import android.os.PowerManager;

public final class DeviceState {
    public final PowerManager powerManager;

    public DeviceState(PowerManager powerManager) {
        this.powerManager = powerManager;
    }

    public static DeviceState from(Context context) {
        return new DeviceState((PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE));
    }

    public boolean isEnabled() {
        return powerManager != null && powerManager.isInteractive();
    }
}
