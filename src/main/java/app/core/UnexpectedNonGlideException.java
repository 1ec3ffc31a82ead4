/*
 * Unchecked wrapper that keeps a cause under a fixed message.
 */
package app.core;

public final class UnexpectedNonGlideException extends RuntimeException {

    public UnexpectedNonGlideException(Throwable cause) {
        super("Unexpected exception thrown by non-Glide code", cause);
    }
}
