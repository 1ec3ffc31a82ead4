/*
 * Holds the measurement service that level log events are routed through.
 */
package app.core;

public final class MessageAccessorHolder {
    public final Object host;

    public MessageAccessorHolder(Object host) {
        this.host = host;
    }
}
