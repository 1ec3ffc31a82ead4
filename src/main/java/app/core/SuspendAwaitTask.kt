/*
 * Suspends the caller on a task from source until the listener registered on it resumes the
 * continuation.
 */
package app.core

import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun SuspendAwaitTask(source: () -> PendingTask): Any? {
    val task = source()
    return suspendCancellableCoroutine { continuation ->
        task.addOnCanceledListener(TaskCompleteListener(continuation, 0))
    }
}
