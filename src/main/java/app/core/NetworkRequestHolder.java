/*
 * The network request that a work item's constraints ask for, or null when there is none or the
 * platform is older than API 28.
 */
package app.core;

import android.net.NetworkRequest;

public final class NetworkRequestHolder {
    /** The holder that work constraints start from: no network request. */
    public static final NetworkRequestHolder defaultRequest = new NetworkRequestHolder(null);

    public final NetworkRequest request;

    public NetworkRequestHolder(NetworkRequest request) {
        this.request = request;
    }
}
