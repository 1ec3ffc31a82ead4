/*
 * What loading the wallpaper store's catalog gave: the collections to show, whether the load
 * failed and the cached ones had to stand in (the default, for the fallbacks), and the ids of the
 * packs that came from the cache.
 */
package app.core

data class CatalogResult(
    val collections: List<WallpaperCollection>,
    val emptyOrNull: Boolean = true,
    val fromCacheIds: Set<String> = emptySet(),
)
