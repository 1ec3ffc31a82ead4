/*
 * Thrown when a name, index or array looked up by id in a NameSource is not there, or a value has
 * another tag than the one asked for.
 */
package app.core;

public final class ResolveException extends RuntimeException {
    public ResolveException(String message) {
        super(message);
    }
}
