/*
 * Acknowledges the command, then posts SyncStatus(false, 0L) to the sync client's status if one is
 * set.
 */
package app.core

suspend fun fetchAndNotifyCoroutine(owner: RemoteCommands, key: String, value: CommandResult) {
        owner.acknowledgeCommand(key, value)
        val client = owner.syncClient
        if (client != null) {
            client.status.post(SyncStatus(false, 0L))
        }
    }
