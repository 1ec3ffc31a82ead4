/*
 * Final application exception whose message-only, message-and-cause and cause-only constructors
 * all pass straight to BaseAppException.
 */
package app.core;

public final class AppException4 extends BaseAppException {
    public AppException4(String message) {
        super(message);
    }

    public AppException4(String message, Throwable cause) {
        super(message, cause);
    }

    public AppException4(Throwable cause) {
        super(cause);
    }
}
