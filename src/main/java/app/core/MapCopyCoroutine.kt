/*
 * Replaces the group's cache with a MutableCache built over an order-preserving copy of the loaded
 * map.
 */
package app.core

suspend fun mapCopyCoroutine(group: CacheHolder2) {
        val cache = group.store.loadTask().await() as MutableCache
        val cached = cache.asMap()
        val copy = LinkedHashMap(cached)
        group.replace(MutableCache(copy, true))
    }
