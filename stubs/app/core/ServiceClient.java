/*
 * Stand-in for the base of a Google Play services client, which binds to a service of Play
 * services: no such service runs here, so the client keeps what it is built with and never
 * connects. A subclass names the service's start action, interface descriptor and minimum version,
 * and wraps the service's binder in its interface.
 */
package app.core;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public abstract class ServiceClient {
    public final Context context;
    public final Looper looper;
    public final ClientSettings settings;
    public final ConnectionSink callbacks;
    public final int serviceId;
    public final ScrollListener2 onConnectedListener;
    public final Callback8 onConnectionFailedListener;
    public final String tag;

    public ServiceClient(Context context, Looper looper, ClientSettings settings, ConnectionSink callbacks, int serviceId,
            ScrollListener2 onConnectedListener, Callback8 onConnectionFailedListener, String tag) {
        this.context = context;
        this.looper = looper;
        this.settings = settings;
        this.callbacks = callbacks;
        this.serviceId = serviceId;
        this.onConnectedListener = onConnectedListener;
        this.onConnectionFailedListener = onConnectionFailedListener;
        this.tag = tag;
    }

    public abstract String getStartAction();

    public abstract String getDescriptor();

    public abstract int getMinApkVersion();

    public abstract IInterface asInterface(IBinder binder);

    /** Never connected, so there is nothing to close. */
    public void disconnect(String reason) {
    }
}
