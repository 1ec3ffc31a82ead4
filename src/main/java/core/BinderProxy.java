/*
 * Client side of a binder interface: holds the remote IBinder and its descriptor, hands out
 * parcels that already carry the interface token, and sends them one-way, recycling each parcel
 * after the call.
 */
package core;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderProxy implements IInterface {
    public final IBinder binder;
    public final String descriptor;

    public BinderProxy(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return this.binder;
    }

    public final Parcel obtainParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(this.descriptor);
        return parcel;
    }

    // Flag 1 is FLAG_ONEWAY: the callback gets no reply.
    public final void transact(int code, Parcel data) throws RemoteException {
        try {
            this.binder.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }
}
