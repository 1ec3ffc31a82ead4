/*
 * The TLS and SSL protocol versions a connection can use, newest first.
 */
package app.core;

public enum TlsProtocolVersion {
    TLS_1_3,
    TLS_1_2,
    TLS_1_1,
    TLS_1_0,
    SSL_3_0
}
