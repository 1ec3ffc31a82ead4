/*
 * One listener registered with the network type observer. The listener is held weakly, so a
 * meter that is gone is skipped when the network type changes.
 */
package app.core;

import androidx.media3.common.util.NetworkTypeObserver;

import java.lang.ref.WeakReference;

public final class NetworkListenerEntry {
    public final WeakReference<BandwidthListener> listener;
    public final NetworkTypeObserver observer;

    public NetworkListenerEntry(BandwidthListener listener, NetworkTypeObserver observer) {
        this.listener = new WeakReference<>(listener);
        this.observer = observer;
    }
}
