/*
 * Client-side binder proxy that packs each request into a Parcel from obtainData and sends it with
 * transact under a per-method code: 2, 4, 7 or 8. Every method writes the wrapper binder and a
 * name first, then its own arguments. Each reads a single strong binder from the reply and
 * converts it with IObjectWrapper.Stub.asInterface. The write order must match what the remote side
 * reads for the same code.
 */
package app.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class ServiceProxy extends ParcelableProxy {
   public final IObjectWrapper getAdProvider(IObjectWrapper.Stub wrapper, String name, int value) throws RemoteException {
      Parcel data = this.obtainData();
      ParcelHelper.writeBinder(data, wrapper);
      data.writeString(name);
      data.writeInt(value);
      Parcel reply = this.transact(4, data);
      IObjectWrapper result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
      // The reply parcel is released once the binder has been read, so it must not be touched
      // afterwards.
      reply.recycle();
      return result;
   }

   public final IObjectWrapper getAdProviderTimed(IObjectWrapper.Stub wrapper, String name, boolean flag, long time) throws RemoteException {
      Parcel data = this.obtainData();
      ParcelHelper.writeBinder(data, wrapper);
      data.writeString(name);
      // The boolean travels as an int, ahead of the long.
      data.writeInt(flag ? 1 : 0);
      data.writeLong(time);
      Parcel reply = this.transact(7, data);
      IObjectWrapper result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
      reply.recycle();
      return result;
   }

   public final IObjectWrapper getAdProviderById(IObjectWrapper.Stub wrapper, String name, int value) throws RemoteException {
      Parcel data = this.obtainData();
      ParcelHelper.writeBinder(data, wrapper);
      data.writeString(name);
      data.writeInt(value);
      Parcel reply = this.transact(2, data);
      IObjectWrapper result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
      reply.recycle();
      return result;
   }

   public final IObjectWrapper getAdProviderWithCallback(IObjectWrapper.Stub wrapper, String name, int value, IObjectWrapper.Stub callback) throws RemoteException {
      Parcel data = this.obtainData();
      ParcelHelper.writeBinder(data, wrapper);
      data.writeString(name);
      data.writeInt(value);
      // The callback binder goes last, after the int.
      ParcelHelper.writeBinder(data, callback);
      Parcel reply = this.transact(8, data);
      IObjectWrapper result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
      reply.recycle();
      return result;
   }

   public ServiceProxy(IBinder binder, String descriptor, int code) {
      super(binder, descriptor, code);
   }
}
