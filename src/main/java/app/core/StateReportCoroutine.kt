/*
 * Runs the reporter's sync loop and logs any exception that ends it, but rethrows cancellation so
 * the coroutine stops normally.
 */
package app.core

import java.util.concurrent.CancellationException

suspend fun runStateReportCoroutine(reporter: DeviceStateReporter) {
    try {
        reporter.syncLoop()
    } catch (t: Exception) {
        if (t is CancellationException) throw t
        LogHelper.logPrefixed("state reporter stopped: ", t.message, "RemoteCommands")
    }
}
