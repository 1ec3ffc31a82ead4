/*
 * Waits for the worker's foreground info, throws IllegalStateException when none arrives, then
 * passes it to the notifier under the worker's id and returns the awaited result.
 */
package app.core

import android.content.Context
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.Logger
import java.util.UUID

suspend fun runForegroundCoroutine(
    worker: ListenableWorker,
    spec: WorkSpec2,
    notifier: ForegroundUpdater,
    context: Context
): Any? {
    val foregroundInfo = ForegroundAwaiter.await(worker.foregroundInfoAsync, worker)
    if (foregroundInfo == null) throw IllegalStateException("Worker was marked important (${spec.workerClassName}) but did not provide ForegroundInfo")
    Logger.get()
    val id: UUID = worker.id
    return notifier.setForegroundAsync(context, id, foregroundInfo).awaitF()
}
