/*
 * How a client may connect: first is a TLS connection, second a plain-text one.
 */
package app.core;

public final class ConnectionSpec {
    public static final ConnectionSpec first = new ConnectionSpec(true);
    public static final ConnectionSpec second = new ConnectionSpec(false);

    public final boolean isTls;

    public ConnectionSpec(boolean isTls) {
        this.isTls = isTls;
    }
}
