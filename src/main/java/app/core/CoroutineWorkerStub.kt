/*
 * Throws IllegalStateException whenever it is called, whatever worker is passed.
 */
package app.core

import androidx.work.CoroutineWorker

private suspend fun coroutineWorkerStub(worker: CoroutineWorker): Nothing = throw IllegalStateException("Not implemented")
