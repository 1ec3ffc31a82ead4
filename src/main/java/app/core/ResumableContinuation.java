/*
 * A waiter that a lock or channel resumes: at once with a value, or in two steps, where
 * tryResumeValue claims the waiter (answering a token, or null when it was already resumed or
 * cancelled) and completeResume then delivers the value.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;

public interface ResumableContinuation {
    void resumeWithValue(Object value);

    PlayCoreLogger tryResumeValue(Object value, TripleInvoker onCancellation);

    void completeResume(Object token);

    CoroutineContext getExecutionContext();
}
