/*
 * An exception that wraps its cause together with an error code.
 */
package app.core;

public class ErrorCodeException extends Exception {
    public final int code;

    public ErrorCodeException(Exception cause, int code) {
        super(cause);
        this.code = code;
    }
}
