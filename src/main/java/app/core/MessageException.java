/*
 * An UnknownStateException subtype that only passes its message up.
 */
package app.core;

public final class MessageException extends UnknownStateException {
    public MessageException(String msg) {
        super(msg);
    }
}
