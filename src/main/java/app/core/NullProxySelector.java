/*
 * The proxy selector used when the system has none: every address is reached directly.
 */
package app.core;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

public final class NullProxySelector extends ProxySelector {
    /**
     * Has no fields, so this one instance serves every caller.
     */
    public static final NullProxySelector instance = new NullProxySelector();

    @Override
    public List<Proxy> select(URI uri) {
        // A null URI is rejected as an error, not answered with a direct route.
        if (uri == null) {
            throw new IllegalArgumentException("uri must not be null");
        }
        return Collections.singletonList(Proxy.NO_PROXY);
    }

    /**
     * With no proxy in use, a failed connection has nothing to record.
     */
    @Override
    public void connectFailed(URI uri, SocketAddress address, IOException failure) {
    }
}
