/*
 * A dispatcher that can wait: scheduleCallback resumes a continuation after a delay in
 * milliseconds, and scheduleDelayed runs a block after one, with a handle that cancels it.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CancellableContinuation;

public interface DelaySupport {
    void scheduleCallback(long delayMillis, CancellableContinuation continuation);

    DisposableHandle scheduleDelayed(long delayMillis, DelayedTask block, CoroutineContext context);
}
