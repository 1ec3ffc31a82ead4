/*
 * Unchecked exception that carries only a message.
 */
package app.core;

public final class InvalidStateException extends RuntimeException {
    public InvalidStateException(String message) {
        super(message);
    }
}
