/*
 * A coroutine context's handler of uncaught exceptions, stored under LauncherHelper.VARIANT_3:
 * report takes an exception that no coroutine caught.
 */
package app.core;

public interface ExceptionReporter {
    void report(Throwable throwable);
}
