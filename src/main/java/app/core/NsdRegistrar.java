/*
 * Listener of the remote server's NSD advertisement. Registration results are only logged: the
 * phone can still find the TV through UDP discovery when NSD fails.
 */
package app.core;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.util.Log;

public final class NsdRegistrar implements NsdManager.RegistrationListener {
    @Override
    public void onServiceRegistered(NsdServiceInfo info) {
        Log.i("RemoteServer", "NSD registered as " + info.getServiceName());
    }

    @Override
    public void onRegistrationFailed(NsdServiceInfo info, int errorCode) {
        Log.w("RemoteServer", "NSD registration failed: " + errorCode);
    }

    @Override
    public void onServiceUnregistered(NsdServiceInfo info) {
        Log.i("RemoteServer", "NSD unregistered");
    }

    @Override
    public void onUnregistrationFailed(NsdServiceInfo info, int errorCode) {
        Log.w("RemoteServer", "NSD unregistration failed: " + errorCode);
    }
}
