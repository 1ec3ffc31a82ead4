/*
 * Unchecked exception carrying a message, with or without a cause.
 */
package app.core;

public final class AppException3 extends RuntimeException {

    public AppException3(String str, Throwable th) {
        super(str, th);
    }

    public AppException3(String str) {
        super(str);
    }
}
