/*
 * Handles uncaught exceptions by recording the failure with the reporter, then writing it to the
 * Logger2 log, then passing it on to the handler it replaced, so the default crash behavior still
 * runs afterwards.
 */
package app.core;

import java.io.File;

public final class CrashReportHandler implements Thread.UncaughtExceptionHandler {
    public final Thread.UncaughtExceptionHandler defaultHandler;
    public final ModeStore reporter;

    public CrashReportHandler(Thread.UncaughtExceptionHandler uncaughtExceptionHandler, ModeStore crashReporter) {
        this.defaultHandler = uncaughtExceptionHandler;
        this.reporter = crashReporter;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable th) {
        // Each step has its own catch, so a failure while reporting or logging cannot block the
        // later steps.
        try {
            AppHelpers2.requireNonNull(th);
            this.reporter.recordFailure(th);
        } catch (Throwable ignored) {
        }
        try {
            File logFile = Logger2.logFile;
            AppHelpers2.requireNonNull(th);
            Logger2.log(th);
        } catch (Throwable ignored) {
        }
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = this.defaultHandler;
        // With no previous handler, nothing happens after logging.
        if (uncaughtExceptionHandler != null) {
            uncaughtExceptionHandler.uncaughtException(thread, th);
        }
    }
}
