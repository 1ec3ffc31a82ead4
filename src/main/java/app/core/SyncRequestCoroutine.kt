/*
 * Forwards the request to the owner's handler and adds no logic of its own.
 */
package app.core

suspend fun runSyncRequestCoroutine(request: ChannelScope, owner: SyncRequestHandler) {
    owner.handle(request)
}
