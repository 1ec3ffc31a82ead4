/*
 * Exception that carries an error code, handing the cause and code straight to ErrorCodeException.
 */
package app.core;

public final class CodedException extends ErrorCodeException {
    public CodedException(Exception exc, int code) {
        super(exc, code);
    }
}
