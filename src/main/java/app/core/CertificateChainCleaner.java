/*
 * Cleans the certificate chains a TLS server sends, against the certificates that its trust
 * manager accepts as issuers.
 */
package app.core;

import javax.net.ssl.X509TrustManager;

public final class CertificateChainCleaner {
    public final X509TrustManager trustManager;

    public CertificateChainCleaner(X509TrustManager trustManager) {
        this.trustManager = trustManager;
    }
}
