/*
 * Suspends on a worker's futures until they complete: await gives the value of the future that a
 * worker returned, and awaitF does the same for any future. A failed future throws its cause, and
 * cancelling the waiting coroutine cancels the future.
 */
package app.core

import androidx.work.ListenableWorker
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.ExecutionException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

object ForegroundAwaiter {
    @JvmStatic
    suspend fun <T> await(future: ListenableFuture<T>, worker: ListenableWorker): T = future.awaitF()
}

suspend fun <T> ListenableFuture<T>.awaitF(): T {
    if (isDone) {
        try {
            return get()
        } catch (e: ExecutionException) {
            throw e.cause ?: e
        }
    }
    return suspendCancellableCoroutine { continuation ->
        addListener({
            try {
                continuation.resume(get())
            } catch (e: ExecutionException) {
                continuation.resumeWithException(e.cause ?: e)
            } catch (e: java.util.concurrent.CancellationException) {
                continuation.cancel(e)
            }
        }, { it.run() })
        continuation.invokeOnCancellation { cancel(false) }
    }
}
