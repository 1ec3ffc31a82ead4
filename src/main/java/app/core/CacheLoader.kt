/*
 * Loads the cache for an inactive-checked owner, reusing one in-flight load: a caller arriving
 * while updating awaits the same Deferred, otherwise it starts loadUpdateConfig on IO.
 */
package app.core

import kotlinx.coroutines.CoroutineScope as CoroutineScope2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

suspend fun CoroutineScope2.loadCache(owner: UpdateManager2): CacheEntry? {
    if (!owner.active) return null

    val existing = owner.pendingUpdate
    if (owner.updating && existing != null) {
        return existing.await()
    }

    owner.updating = true
    @Suppress("UNCHECKED_CAST")
    owner.pendingUpdate = async(Dispatchers.IO, block = LoadUpdateConfig(owner, null) as suspend CoroutineScope2.() -> CacheEntry?)
    val result = try {
        owner.pendingUpdate?.await()
    } finally {
        owner.pendingUpdate = null
        owner.updating = false
    }
    return result
}
