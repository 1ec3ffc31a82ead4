/*
 * The measurement service's interface over a binder from another process.
 */
package app.core;

import android.os.IBinder;

public final class MeasurementProxy implements MeasurementInterface {
    public final IBinder remote;

    public MeasurementProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
