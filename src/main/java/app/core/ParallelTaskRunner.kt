/*
 * Each task writes through an emitter tagged with its index; the sink's owner must set the counter
 * to the task count.
 */
package app.core

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.channels.SendChannel

/**
 * Runs the task at [index] and closes the shared sink once the last
 * remaining task has finished, whether it completed or failed.
 */
suspend fun ParallelTaskRunner(tasks: Array<AsyncTask>, index: Int, remaining: AtomicInteger, sink: SendChannel<Any?>) {
    try {
        tasks[index].collect(BufferedEmitter(sink, index))
    } finally {
        // The atomic decrement lets only the runner that reaches zero close the sink, while a
        // failing task's exception still propagates.
        if (remaining.decrementAndGet() == 0) {
            sink.close(null)
        }
    }
}
