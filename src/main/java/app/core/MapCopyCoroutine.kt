/*
 * Replaces the group's cache with a MutableCache built over an order-preserving copy of the loaded
 * map.
 */
package app.core

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

suspend fun mapCopyCoroutine(group: CacheHolder2) {
        // The store's current value: the first one its collect hands on.
        val cache = flow<Any?> { group.store.collect { emit(it) } }.first() as MutableCache
        val cached = cache.asMap()
        val copy = LinkedHashMap(cached)
        group.replace(MutableCache(copy, true))
    }
