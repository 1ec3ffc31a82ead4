/*
 * The settings an HttpClient is built from. Each starts at the client default: no interceptors,
 * retries and redirects on, the system proxy selector, the default socket factory, TLS and plain
 * connections, HTTP/2 before HTTP/1.1, and 10-second timeouts.
 */
package app.core;

import java.net.ProxySelector;
import java.util.ArrayList;
import java.util.List;

import javax.net.SocketFactory;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

public final class HttpClientBuilder {
    public Dispatcher dispatcher = new Dispatcher(0L, 0L);
    public Authenticator authenticator = Authenticator.NONE;
    public final List<Object> interceptors = new ArrayList<>();
    public final List<Object> networkInterceptors = new ArrayList<>();
    public EventListener eventListener = (time, params, name, origin) -> { };
    public boolean retryOnConnectionFailure = true;
    public Cache cache;
    public boolean followRedirects = true;
    public boolean followSslRedirects = true;
    public Authenticator proxyAuthenticator = Authenticator.NONE;
    public ProxyConfig proxy;
    public ProxySelector proxySelector;
    public Cache internalCache;
    public SocketFactory socketFactory = SocketFactory.getDefault();
    public List<ConnectionSpec> connectionSpecs = Util.immutableList(ConnectionSpec.first, ConnectionSpec.second);
    public List<Protocol> protocols = Util.immutableList(Protocol.HTTP_2, Protocol.HTTP_1_1);
    public PinnerOverride certificatePinnerOverride = PinnerOverride.NONE;
    public int callTimeout;
    public int readTimeout = 10_000;
    public int writeTimeout = 10_000;
    public long pingInterval;
    public Mutex2 routeDatabase;
    public SSLSocketFactory sslSocketFactory;
    public CertificateChainCleaner certificateChainCleaner;
    public X509TrustManager x509TrustManager;
    public ChannelConfig certificatePinner = ChannelConfig.EMPTY;
}
