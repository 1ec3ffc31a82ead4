/*
 * Thrown when delivering a failure to a listener's callback threw: it carries that throwable as
 * its cause.
 */
package app.core;

public final class CallbackFailedException extends RuntimeException {
    public CallbackFailedException(Throwable cause) {
        super(cause);
    }
}
