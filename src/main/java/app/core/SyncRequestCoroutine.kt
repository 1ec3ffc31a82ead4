/*
 * Forwards the request to the owner's handler and adds no logic of its own.
 */
package app.core

import kotlinx.coroutines.channels.ProducerScope

suspend fun runSyncRequestCoroutine(request: ProducerScope<Any?>, owner: SyncRequestHandler) {
    owner.handle(request)
}
