/*
 * The local stand-in of a remote binder interface: each call's data parcel starts with the
 * interface descriptor, transact waits for the reply and rethrows the remote side's exception, and
 * send makes the one-way call whose code the proxy was made with.
 */
package app.core;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class ParcelableProxy implements IInterface {
    public final IBinder remote;
    public final String descriptor;
    public final int code;

    public ParcelableProxy(IBinder remote, String descriptor, int code) {
        this.remote = remote;
        this.descriptor = descriptor;
        this.code = code;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    public final Parcel obtainData() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(this.descriptor);
        return data;
    }

    /** Makes the call and answers the reply, which the caller recycles. */
    public final Parcel transact(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.remote.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException | RemoteException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }

    /** Makes the one-way call; a remote side that has gone away misses it. */
    public final void send(Parcel data) {
        try {
            this.remote.transact(this.code, data, null, IBinder.FLAG_ONEWAY);
        } catch (RemoteException ignored) {
        } finally {
            data.recycle();
        }
    }
}
