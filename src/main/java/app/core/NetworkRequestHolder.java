/*
 * The network request that a work item's constraints ask for, or null when there is none or the
 * platform is older than API 28.
 */
package app.core;

import android.net.NetworkRequest;

public final class NetworkRequestHolder {
    public final NetworkRequest request;

    public NetworkRequestHolder(NetworkRequest request) {
        this.request = request;
    }
}
