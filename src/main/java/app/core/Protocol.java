/*
 * The HTTP protocols a client may speak, with their ALPN names.
 */
package app.core;

public enum Protocol {
    HTTP_1_1("http/1.1"),
    HTTP_2("h2");

    public final String protocol;

    Protocol(String protocol) {
        this.protocol = protocol;
    }

    @Override
    public String toString() {
        return protocol;
    }
}
