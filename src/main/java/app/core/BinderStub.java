/*
 * Base for local Binder services: it attaches itself under a descriptor, lets the framework handle
 * system transaction codes, and routes descriptor-checked calls to the subclass's
 * dispatchTransaction.
 */
package app.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BinderStub extends Binder implements IInterface {

    public BinderStub(String descriptor) {
        // After this, queryLocalInterface with the same descriptor returns this object directly,
        // and getInterfaceDescriptor in onTransact yields the descriptor.
        this.attachInterface(this, descriptor);
    }

    public abstract boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException;

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // 16777215 is Binder.LAST_CALL_TRANSACTION; larger codes are system transactions, so the
        // base Binder gets the first chance and only the ones it leaves unhandled reach
        // dispatchTransaction.
        if (i > 16777215) {
            boolean onTransact = super.onTransact(i, parcel, parcel2, i2);

            if (onTransact) {
                return true;
            }

        } else {
            // enforceInterface throws SecurityException when the parcel's interface token does not
            // match, so mismatched calls never reach dispatch.
            parcel.enforceInterface(this.getInterfaceDescriptor());
        }
        return this.dispatchTransaction(i, parcel, parcel2, i2);
    }
}
