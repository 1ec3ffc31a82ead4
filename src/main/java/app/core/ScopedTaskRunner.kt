/*
 * Polls remote commands while optionally reporting device state in a sibling coroutine.
 */
package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun runScopedTask(
    scope: CoroutineScope,
    stateReporter: DeviceStateReporter?,
    worker: RemoteCommands,
) {
    // Runs alongside the command polling and is cancelled once polling ends
    val reporter = if (stateReporter != null) scope.launch {
        RemoteCommands.reportState(stateReporter)
    } else null
    try {
        RemoteCommands.pollCommands(worker)
    } finally {
        reporter?.cancel(null)
    }
}
