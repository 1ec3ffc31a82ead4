/*
 * Exception for a failure thrown by a dispatcher; it names the dispatcher and its context in the
 * message and keeps the original throwable as the cause.
 */
package app.core;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

public final class CoroutineDispatcherException extends RuntimeException {
    public final Throwable cause;

    public CoroutineDispatcherException(Throwable th, CoroutineDispatcher configHolder, CoroutineContext coroutineContext) {
        super("Coroutine dispatcher " + configHolder + " threw an exception, context = " + coroutineContext, th);
        this.cause = th;
    }

    @Override
    public final Throwable getCause() {
        return this.cause;
    }
}
