/*
 * The marker that a shelf's state holds before anything has set it; it is one shared object and
 * compares by identity.
 */
package app.core;

public final class UnhandledExceptionHandler {
    public static final UnhandledExceptionHandler INSTANCE = new UnhandledExceptionHandler();

    private UnhandledExceptionHandler() {
    }
}
