/*
 * Watches database tables for changes. An invalidation observer over the table names feeds one
 * channel, which is first handed Unit once. A QueryRunner is then started on the database's query
 * dispatcher. The results from a second channel are forwarded to the collector.
 */
package app.core

import androidx.room.InvalidationTracker
import androidx.work.impl.WorkDatabase_Impl
import java.util.concurrent.Callable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach

class TableChangeFlow(private val database: WorkDatabase_Impl, private val flow: Collector, private val tableNames: Array<String>, private val callback: Callable<Any?>) {
    suspend fun CoroutineScope.run() {
        val channel = CommonUtils2.createChannel(-1, 0, 6)
        // Each invalidation of the watched tables signals the channel once more.
        val broadcastReceiver = object : InvalidationTracker.Observer(tableNames) {
            override fun onInvalidated(tables: Set<String>) {
                channel.trySend(Unit)
            }
        }
        channel.trySend(Unit)
        // An element under this key in the scope is not supported
        if (coroutineContext[DefaultHolderBase.DEFAULT] != null) throw ClassCastException()
        val isolatedContext: CoroutineContext = ArgChecker.queryDispatcher(database)
        val channel2 = CommonUtils2.createChannel(0, 0, 7)
        // QueryRunner receives both channels and the callback, and consumeEach then drains channel2
        // into flow until it ends.
        Coroutines.start(this, isolatedContext, 0, QueryRunner(database, broadcastReceiver, channel, callback, channel2, null), 2)
        channel2.consumeEach { flow.emit(it) }
    }
}
