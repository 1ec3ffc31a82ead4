/*
 * The copy gets its own LinkedHashMap, so inner's edits never reach the original map, and
 * insertion order is kept.
 */
package app.core

/**
 * Copies [cache] into a new instance, lets [inner] edit the copy and returns the copy.
 */
suspend fun CopyMapCoroutine(cache: MutableCache, inner: suspend (MutableCache) -> Any?): MutableCache {
        val payload = cache.asMap()
        val copy = MutableCache(LinkedHashMap(payload), false)
        inner(copy)
        return copy
}
