/*
 * Base of the launcher's own checked exceptions, carrying a message, a cause or both.
 */
package app.core;

public class BaseAppException extends Exception {
    public BaseAppException(String message) {
        super(message);
    }

    public BaseAppException(String message, Throwable cause) {
        super(message, cause);
    }

    public BaseAppException(Throwable cause) {
        super(cause);
    }
}
