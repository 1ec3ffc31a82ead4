/*
 * The producer side of a table-change flow: while it runs, the observer watches the database's
 * tables; each signal on the signals channel (one at the start, one for each change) reruns the
 * query and sends its result on. The observer is removed when it ends, also on cancellation.
 */
package app.core

import androidx.room.InvalidationTracker
import androidx.work.impl.WorkDatabase_Impl
import java.util.concurrent.Callable
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

class QueryRunner(
    private val database: WorkDatabase_Impl,
    private val observer: InvalidationTracker.Observer,
    private val signals: Channel<Any?>,
    private val query: Callable<Any?>,
    private val results: Channel<Any?>,
    private val continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> kotlin.Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        database.invalidationTracker.addObserver(observer)
        try {
            for (signal in signals) {
                results.send(query.call())
            }
        } finally {
            database.invalidationTracker.removeObserver(observer)
        }
    }
}
