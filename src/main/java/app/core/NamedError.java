/*
 * Concrete ErrorBase that only carries a message string, passed unchanged to the superclass.
 */
package app.core;

public final class NamedError extends ErrorBase {
    public NamedError(String message) {
        super(message);
    }
}
