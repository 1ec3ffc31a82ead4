/*
 * A remote interface reached through a binder: each request parcel starts with the interface's
 * descriptor.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;

public class BinderWrapper {
    public final IBinder binder;
    public final String descriptor;

    public BinderWrapper(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    public Parcel obtainParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(this.descriptor);
        return parcel;
    }
}
