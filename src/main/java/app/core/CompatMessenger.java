/*
 * A messenger of the compat kind (its binder's descriptor is IMessengerCompat), kept as the binder
 * it talks through.
 */
package app.core;

import android.os.IBinder;

public final class CompatMessenger {
    public final IBinder binder;

    public CompatMessenger(IBinder binder) {
        this.binder = binder;
    }
}
