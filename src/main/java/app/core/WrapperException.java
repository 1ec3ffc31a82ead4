/*
 * Unchecked exception passing its message and cause to RuntimeException.
 */
package app.core;

public final class WrapperException extends RuntimeException {
    public WrapperException(String message, Throwable cause) {
        super(message, cause);
    }
}
