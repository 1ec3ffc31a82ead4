/*
 * Base for a Binder service object. The constructor registers this object as the local interface
 * for the descriptor, and onTransact routes each incoming transaction to the subclass's
 * dispatchTransaction.
 */
package app.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class InterfaceBinderStub extends Binder implements IInterface {
  public abstract boolean dispatchTransaction(int code, Parcel data, Parcel reply);

  public InterfaceBinderStub(String descriptor) {
    attachInterface(this, descriptor);
  }

  @Override
  public IBinder asBinder() {
    return this;
  }

  @Override
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
    throws RemoteException {
    // Codes above 0x00FFFFFF (LAST_CALL_TRANSACTION) are system transactions, which Binder may
    // handle itself; unhandled ones still reach dispatchTransaction. User codes must first carry
    // this interface's token.
    if (code > 0x00FFFFFF) {
      if (super.onTransact(code, data, reply, flags)) {
        return true;
      }
    } else {
      data.enforceInterface(getInterfaceDescriptor());
    }
    return dispatchTransaction(code, data, reply);
  }
}
