/*
 * Unchecked exception for a state the code does not handle: a value that no branch matches, a
 * property read before it was set, an undeclared dependency or malformed data. It carries no
 * message, a message, or a cause.
 */
package app.core;

public class UnknownStateException extends RuntimeException {
    public UnknownStateException() {
        super();
    }

    public UnknownStateException(String message) {
        super(message);
    }

    public UnknownStateException(Throwable cause) {
        super(cause);
    }
}
