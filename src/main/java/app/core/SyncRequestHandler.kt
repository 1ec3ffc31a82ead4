/*
 * Handles a sync request in the channel scope it arrives in; runSyncRequestCoroutine forwards to it.
 */
package app.core

import kotlinx.coroutines.channels.ProducerScope

fun interface SyncRequestHandler {
    suspend fun handle(request: ProducerScope<Any?>)
}
