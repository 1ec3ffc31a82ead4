/*
 * The uncaught exception handler that crash reporting installs; handlingException is set while it
 * writes a crash, so nothing else is written then.
 */
package app.core;

import java.util.concurrent.atomic.AtomicBoolean;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public final AtomicBoolean handlingException = new AtomicBoolean(false);
    public final Thread.UncaughtExceptionHandler defaultHandler;

    public CrashHandler(Thread.UncaughtExceptionHandler defaultHandler) {
        this.defaultHandler = defaultHandler;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable error) {
        this.handlingException.set(true);
        try {
            if (this.defaultHandler != null) {
                this.defaultHandler.uncaughtException(thread, error);
            }
        } finally {
            this.handlingException.set(false);
        }
    }
}
