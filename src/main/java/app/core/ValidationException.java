/*
 * Thrown when a required parameter is missing; the message names the parameter.
 */
package app.core;

public final class ValidationException extends IllegalArgumentException {
    public ValidationException(String message) {
        super(message);
    }
}
