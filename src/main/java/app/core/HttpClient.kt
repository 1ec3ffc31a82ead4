/*
 * Builds an immutable client configuration from an HttpClientBuilder. The interceptor lists are
 * snapshotted, and the proxy selector and route database fall back to defaults. The TLS fields
 * come from the builder when it supplies a socket factory, and from the platform trust manager
 * otherwise. The constructor then validates the result: it throws on null interceptors or on TLS
 * specs without TLS components, and it checks that all TLS fields are empty when no spec uses TLS.
 * clone returns a shallow copy.
 */
package app.core

import java.net.ProxySelector
import java.util.Collections
import javax.net.SocketFactory
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

class HttpClient : Cloneable {
    val dispatcher: Dispatcher
    val authenticator: Authenticator
    val interceptors: List<Any?>
    val networkInterceptors: List<Any?>
    val eventListener: EventListener
    val retryOnConnectionFailure: Boolean
    val cache: Cache
    val followRedirects: Boolean
    val followSslRedirects: Boolean
    val proxyAuthenticator: Authenticator
    val proxy: ProxyConfig?
    val proxySelector: ProxySelector
    val internalCache: Cache
    val socketFactory: SocketFactory
    val connectionSpecs: List<ConnectionSpec>
    val protocols: List<Protocol>
    val certificatePinnerOverride: PinnerOverride
    val callTimeout: Int
    val readTimeout: Int
    val writeTimeout: Int
    val pingInterval: Long
    val routeDatabase: Mutex2
    /**
     * Set only when at least one connection spec is TLS; null otherwise, like the chain cleaner
     * and the trust manager.
     */
    val sslSocketFactory: SSLSocketFactory?
    val certificateChainCleaner: CertificateChainCleaner?
    val x509TrustManager: X509TrustManager?
    val certificatePinner: ChannelConfig

    internal constructor(builder: HttpClientBuilder) : super() {
        this.dispatcher = builder.dispatcher
        this.authenticator = builder.authenticator
        // Copying into a new ArrayList before wrapping means later changes to the builder's list
        // do not reach this client.
        this.interceptors = Collections.unmodifiableList(ArrayList(builder.interceptors))
        this.networkInterceptors = Collections.unmodifiableList(ArrayList(builder.networkInterceptors))
        this.eventListener = builder.eventListener
        this.retryOnConnectionFailure = builder.retryOnConnectionFailure
        this.cache = builder.cache
        this.followRedirects = builder.followRedirects
        this.followSslRedirects = builder.followSslRedirects
        this.proxyAuthenticator = builder.proxyAuthenticator
        this.proxy = builder.proxy
        var proxySelector = builder.proxySelector
        // Falls back to the system default selector, and to NullProxySelector when that is also
        // null, so the field is never null.
        this.proxySelector = proxySelector ?: ProxySelector.getDefault() ?: NullProxySelector.instance
        this.internalCache = builder.internalCache
        this.socketFactory = builder.socketFactory
        this.connectionSpecs = builder.connectionSpecs
        this.protocols = builder.protocols
        this.certificatePinnerOverride = builder.certificatePinnerOverride
        this.callTimeout = builder.callTimeout
        this.readTimeout = builder.readTimeout
        this.writeTimeout = builder.writeTimeout
        this.pingInterval = builder.pingInterval
        // The builder's route database is used when given; otherwise a Mutex2(16) is created for
        // this client.
        this.routeDatabase = builder.routeDatabase ?: Mutex2(16)
        // TLS setup happens only when at least one connection spec is TLS.
        if (builder.connectionSpecs.any { it.isTls }) {
            if (builder.sslSocketFactory == null) {
                // With no socket factory from the builder, one platform trust manager seeds the
                // trust manager, the socket factory and the chain cleaner, so all three agree.
                val platformTrustManager = Platform.instance.platformTrustManager()
                this.x509TrustManager = platformTrustManager
                this.sslSocketFactory = Platform.instance.sslSocketFactory(platformTrustManager)
                this.certificateChainCleaner = Platform.instance.buildCertificateChainCleaner(platformTrustManager)
                // The pinner is rebuilt with the same types only when its fallback is not this
                // client's chain cleaner; otherwise the builder's instance is reused.
                this.certificatePinner = builder.certificatePinner.let {
                    if (it.fallback != this.certificateChainCleaner) {
                        ChannelConfig(it.types, this.certificateChainCleaner!!)
                    } else it
                }
            } else {
                this.sslSocketFactory = builder.sslSocketFactory
                // A custom socket factory requires the builder to supply a chain cleaner and a
                // trust manager too; the !! throws NullPointerException otherwise.
                this.certificateChainCleaner = builder.certificateChainCleaner!!
                this.x509TrustManager = builder.x509TrustManager!!
                this.certificatePinner = builder.certificatePinner.let {
                    if (it.fallback != this.certificateChainCleaner) {
                        ChannelConfig(it.types, this.certificateChainCleaner!!)
                    } else it
                }
            }
        } else {
            this.sslSocketFactory = null
            this.certificateChainCleaner = null
            this.x509TrustManager = null
            this.certificatePinner = ChannelConfig.EMPTY
        }
        // Checked on the copied lists, so a null anywhere in the builder's lists fails
        // construction with the whole list in the message.
        if (this.interceptors.contains(null)) {
            throw IllegalStateException("Null interceptor: ".plus(this.interceptors))
        }
        if (this.networkInterceptors.contains(null)) {
            throw IllegalStateException("Null network interceptor: ".plus(this.networkInterceptors))
        }
        // Confirms that every TLS component is present after either setup branch.
        if (builder.connectionSpecs.any { it.isTls }) {
            if (this.sslSocketFactory == null) {
                throw IllegalStateException("sslSocketFactory == null")
            } else if (this.certificateChainCleaner == null) {
                throw IllegalStateException("certificateChainCleaner == null")
            } else if (this.x509TrustManager == null) {
                throw IllegalStateException("x509TrustManager == null")
            }
        } else {
            // check throws IllegalStateException if a non-TLS client carries any TLS state.
            check(this.sslSocketFactory == null)
            check(this.certificateChainCleaner == null)
            check(this.x509TrustManager == null)
            check(this.certificatePinner == ChannelConfig.EMPTY)
        }
    }

    companion object {
        /**
         * HTTP_2 is listed before HTTP_1_1.
         */
        val defaultProtocols: List<Protocol> = Util.immutableList(Protocol.HTTP_2, Protocol.HTTP_1_1)
        val defaultConnectionSpecs: List<ConnectionSpec> = Util.immutableList(ConnectionSpec.first, ConnectionSpec.second)
    }

    /**
     * Object.clone makes a shallow copy that shares every field object with this client. Because
     * the class implements Cloneable, it does not throw CloneNotSupportedException.
     */
    public override fun clone(): Any {
        return super.clone()
    }
}
