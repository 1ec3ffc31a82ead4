/*
 * Wraps a CoroutineWorker so invoking it suspends on worker.l().
 */
package app.core

import androidx.work.CoroutineWorker

internal class DoWorkSuspendLambda(
    private val worker: CoroutineWorker,
) {
    suspend operator fun invoke(): Any? {
        return worker.doWork()
    }
}
