/*
 * A fixed proxy that a client sends every request through, in place of its proxy selector.
 */
package app.core;

import java.net.Proxy;

public final class ProxyConfig {
    public final Proxy proxy;

    public ProxyConfig(Proxy proxy) {
        this.proxy = proxy;
    }
}
