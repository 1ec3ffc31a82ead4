/*
 * Suspends the caller on a task from source until the listener registered on it resumes the
 * continuation.
 */
package app.core

import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun SuspendAwaitTask(source: () -> PendingTask): Any? {
    val task = source()
    return suspendCancellableCoroutine { continuation ->
        // As TaskCompleteListener's mode 0: the result, or the failure wrapped in FailureResult3.
        task.addOnCanceledListener(CompletionListener { done ->
            continuation.resume(
                if (done.isComplete()) done.getResult()
                else FailureResult3(done.getException() ?: IllegalStateException("Engage task failed"))
            )
        })
    }
}
