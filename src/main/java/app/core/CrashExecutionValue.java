/*
 * A crash report's execution record: the threads, the exception, the process exit record, the
 * signal of a native crash and the loaded binaries.
 */
package app.core;

import java.util.List;

public final class CrashExecutionValue extends CrashExecution {
    public final List threads;
    public final ExceptionBase2 exception;
    public final AppExitInfo appExitInfo;
    public final Object signal;
    public final List binaries;

    public CrashExecutionValue(List threads, ExceptionBase2 exception, AppExitInfo appExitInfo, Object signal, List binaries) {
        this.threads = threads;
        this.exception = exception;
        this.appExitInfo = appExitInfo;
        this.signal = signal;
        this.binaries = binaries;
    }
}
