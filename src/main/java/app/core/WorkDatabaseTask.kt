/*
 * Wraps the database, table names and observer in a TableChangeFlow and collects it within this
 * Collector.
 */
package app.core

import androidx.work.impl.WorkDatabase_Impl

internal suspend fun Collector.workDatabaseTask(database: WorkDatabase_Impl, tableNames: Array<String>, observer: LambdaCall) {
    val tp = TableChangeFlow(database, this, tableNames, observer)
    collectScoped(tp)
}
