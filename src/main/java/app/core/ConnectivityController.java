/*
 * Keeps the current network type code and tells its listeners when it changes; the connectivity
 * receiver and the telephony display-info callback report into it, on its executor.
 */
package app.core;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

public final class ConnectivityController {
    public final Executor executor;
    public final CopyOnWriteArrayList<Mapper> listeners = new CopyOnWriteArrayList<>();
    public int networkType;

    public ConnectivityController(Executor executor) {
        this.executor = executor;
    }

    public final void updateState(int networkType) {
        synchronized (this) {
            if (this.networkType == networkType) {
                return;
            }
            this.networkType = networkType;
        }
        for (Mapper listener : this.listeners) {
            listener.map(networkType);
        }
    }

    public final void onNetworkTypeChanged(int networkType) {
        updateState(networkType);
    }
}
