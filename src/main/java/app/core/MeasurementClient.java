/*
 * Binds to the Google Play services measurement service, supplying its start action, interface
 * descriptor and minimum service version to the ServiceClient base. asInterface uses the
 * in-process implementation when the binder has one, and otherwise wraps the binder in a
 * MeasurementProxy.
 */
package app.core;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class MeasurementClient extends ServiceClient {
  public MeasurementClient(Context context, Looper looper, ClientSettings settings, ConnectionSink callbacks, int i, ScrollListener2 onConnectedListener, Callback8 onConnectionFailedListener, String tag) {
    super(context, looper, settings, callbacks, i, onConnectedListener, onConnectionFailedListener, tag);
  }

  @Override
  public final String getStartAction() {
    return "com.google.android.gms.measurement.START";
  }

  @Override
  public final String getDescriptor() {
    return "com.google.android.gms.measurement.internal.IMeasurementService";
  }

  @Override
  public final int getMinApkVersion() {
    return 12451000;
  }

  @Override
  public final IInterface asInterface(IBinder iBinder) {
    // A null binder gives a null interface and not a proxy.
    if (iBinder == null) {
      return null;
    }
    IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.measurement.internal.IMeasurementService");
    if (queryLocalInterface instanceof MeasurementInterface) {
      return (MeasurementInterface) queryLocalInterface;
    }
    return new MeasurementProxy(iBinder);
  }
}
