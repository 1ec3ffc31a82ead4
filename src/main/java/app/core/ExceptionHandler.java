/*
 * Coroutine exception handler for the assistant overlay's and the screensaver's scopes: an
 * uncaught failure in one of their jobs is logged instead of crashing the process.
 */
package app.core;

import android.util.Log;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class ExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public ExceptionHandler() {
        super(CoroutineExceptionHandler.Key);
    }

    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        Log.e("ExceptionHandler", "Uncaught coroutine failure", exception);
    }
}
