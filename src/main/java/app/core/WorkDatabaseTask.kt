/*
 * Wraps the database, table names and observer in a TableChangeFlow and collects it within this
 * Collector.
 */
package app.core

import androidx.work.impl.WorkDatabase_Impl
import java.util.concurrent.Callable
import kotlinx.coroutines.coroutineScope

internal suspend fun Collector.workDatabaseTask(database: WorkDatabase_Impl, tableNames: Array<String>, observer: Callable<Any?>) {
    val tp = TableChangeFlow(database, this, tableNames, observer)
    coroutineScope { with(tp) { run() } }
}
