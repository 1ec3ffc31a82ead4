/*
 * Attached as a suppressed throwable to an unhandled coroutine exception so that the report
 * names the coroutine's context. It carries no stack trace of its own.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;

public final class ContextHolderThrowable extends RuntimeException {
    public final transient CoroutineContext context;

    public ContextHolderThrowable(CoroutineContext context) {
        this.context = context;
    }

    @Override
    public String getLocalizedMessage() {
        return String.valueOf(this.context);
    }

    @Override
    public synchronized Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
