/*
 * Builds wallpaper choices as Counter values from two sources: pack collections wrapped as
 * PackPick, and catalog sources limited to basicPacks ids wrapped as PickItem. It then checks,
 * downloads and applies those choices. loadPicks and findPick prefer cached data and fall back to
 * other catalog loads. The availability, readiness and selection methods branch on the pick type.
 * Coroutine cancellation is always rethrown, while other download or load failures become
 * fallbacks or false results.
 */
package app.core

import android.content.Context
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tss.t.tslauncher.tv.R

object WallpaperPicker {
    /**
     * Catalog sources are kept only when their id is a key here; every other catalog entry is
     * dropped by filterKnownPacks.
     */
    val basicPacks = mapOf(
        "galaxy" to "thien-ha",
        "abstract" to "truu-tuong"
    )

    /**
     * Used by packDisplayName. Several ids can share one slug, for example mountains and rivers.
     */
    val allPacks = mapOf(
        "galaxy" to "thien-ha",
        "abstract" to "truu-tuong",
        "nature" to "rung-va-thac",
        "mountains" to "nui-ho",
        "rivers" to "nui-ho",
        "sea" to "dai-duong",
        "sunrise" to "dao-va-vinh",
        "sunset" to "sa-mac",
        "vietnam" to "viet-nam",
        "landmarks" to "trai-dat"
    )

    suspend fun loadPicks(context: Context): List<Counter> {
        val loaded = runCatching {
            withContext(Dispatchers.IO) {
                WallpaperPacks.loadCatalogs(context)
            }
        }
        val failure = loaded.exceptionOrNull()
        // runCatching would otherwise swallow cancellation and let a cancelled coroutine continue
        // into the fallback loads.
        if (failure is CancellationException) throw failure
        // Any other failure reading the collections tries WallpaperPacks.loadCatalogs once more,
        // on IO as well.
        val collections = loaded.getOrNull() ?: withContext(Dispatchers.IO) { WallpaperPacks.loadCatalogs(context) }
        // The local catalog is read on IO first. The remote catalog is loaded only when the local
        // read gives null.
        val catalog = withContext(Dispatchers.IO) { CatalogHelper.readCatalog(context) }
            ?: CatalogHelper.loadRemoteCatalog(context)
        return toPicks(collections) + toPickItems(context, catalog)
    }

    suspend fun findPick(context: Context, targetId: String): Counter? {
        val loaded = withContext(Dispatchers.IO) {
            WallpaperPacks.loadCatalogs(context)
        }
        // The cast holds because toPicks produces only PackPick values.
        val pack = toPicks(loaded).firstOrNull { (it as PackPick).id() == targetId }
        if (pack != null) return pack
        // Unlike loadPicks, this checks the remote catalog before the local one. A failure loading
        // cached collections is not caught here and propagates to the caller.
        val source = CatalogHelper.loadRemoteCatalog(context).findSource(targetId)
            ?: withContext(Dispatchers.IO) { CatalogHelper.readCatalog(context) }?.findSource(targetId)
        return source?.let { PickItem(it, WallpaperPrefs.getWallpaperTitle(context, it)) }
    }

    @JvmStatic
    fun isAvailable(context: Context, pick: Counter): Boolean =
        when (pick) {
            is PackPick -> {
                val sizes = WallpaperPacks.supportedSizes(context, pick.pack)
                WallpaperPacks.findExistingPack(
                    context,
                    pick.collection,
                    pick.pack,
                    sizes = sizes
                ) != null
            }

            is PickItem -> pick.source.url.startsWith("asset://") ||
                CatalogHelper.cachedImageFile(context, pick.source.key) != null
        }

    suspend fun isPickReady(context: Context, pick: Counter): Boolean =
        when (pick) {
            is PackPick -> {
                // Readiness means the pack download finished. Any non-cancellation failure gives
                // false.
                val result = runCatching {
                    WallpaperPacks.downloadPacks(
                        context,
                        pick.collection,
                        pick.pack,
                        sizes = WallpaperPacks.supportedSizes(context, pick.pack)
                    )
                }
                val failure = result.exceptionOrNull()
                if (failure is CancellationException) throw failure
                result.isSuccess
            }

            is PickItem -> withContext(Dispatchers.IO) { isSourceReady(context, pick) }
        }

    suspend fun selectPick(context: Context, pick: Counter, requested: Boolean): Boolean {
        return when (pick) {
            is PackPick -> {
                // A new token is taken on every pack selection before the download starts, and it
                // is handed to applyPackPick together with the downloaded set.
                val order = WallpaperPacks.selectionToken.incrementAndGet()
                val result = runCatching {
                    WallpaperPacks.downloadPacks(
                        context,
                        pick.collection,
                        pick.pack,
                        sizes = WallpaperPacks.supportedSizes(context, pick.pack)
                    )
                }
                val failure = result.exceptionOrNull()
                if (failure is CancellationException) throw failure
                val set = result.getOrNull() ?: return false
                val applied = withContext(Dispatchers.IO) {
                    applyPackPick(context, order, pick, set, requested)
                }
                // Only a selection that was both requested and applied is saved as the current
                // wallpaper.
                if (applied && requested) WallpaperSettings.setCurrentWallpaper(context, pick.id())
                applied
            }

            is PickItem -> withContext(Dispatchers.IO) { applySourcePick(context, pick, requested) }
        }
    }

    /** Saves a downloaded pack as the wallpaper when order is still the current selection token. */
    private fun applyPackPick(context: Context, order: Long, pick: PackPick, set: Pack, requested: Boolean): Boolean =
        WallpaperPacks.applyPack(context, order, pick.collection, pick.pack, null, set, requested)

    /** A catalog source is ready once its image is bundled or downloaded. */
    private fun isSourceReady(context: Context, pick: PickItem): Boolean =
        pick.source.url.startsWith("asset://") || CatalogHelper.downloadWallpaper(context, pick.source)

    /** Downloads a catalog source when needed, then saves it as the wallpaper under its title. */
    private fun applySourcePick(context: Context, pick: PickItem, requested: Boolean): Boolean {
        if (!isSourceReady(context, pick)) return false
        WallpaperPrefs.applyWallpaper(context, pick.source, pick.name, requested)
        return true
    }

    /**
     * Flattens the collections into one list, keeping collection order and then pack order within
     * each collection.
     */
    @JvmStatic
    fun toPicks(collections: List<WallpaperCollection>): List<Counter> =
        collections.flatMap { collection ->
            collection.items.map { pack -> PackPick(collection, pack as AppWrapper) }
        }

    @JvmStatic
    fun toPickItems(context: Context, catalog: WallpaperCatalog): List<Counter> =
        filterKnownPacks(catalog.packs).map { source ->
            PickItem(source, WallpaperPrefs.getWallpaperTitle(context, source))
        }

    /**
     * Example: catalog ids galaxy, nature and abstract yield only galaxy and abstract.
     */
    fun filterKnownPacks(packs: List<SourceConfig>): List<SourceConfig> =
        packs.filter { basicPacks.containsKey(it.id) }

    // Maps a pack id to its slug, falling back to the id itself; blank ids give null.
    @JvmStatic
    fun packDisplayName(packId: String?): String? =
        packId?.takeIf { it.isNotBlank() }?.let { id -> allPacks[id] ?: id }

    /**
     * Returns null for a null id. "classic" maps to a string resource; any other id gets the title
     * of the first matching group across the loaded catalogs, or null if no collection has that
     * group.
     */
    @JvmStatic
    fun packTitle(context: Context, packId: String?): String? {
        if (packId == null) return null
        if (packId == "classic") return context.getString(R.string.wp_pack_classic)
        return WallpaperPacks.loadCatalogs(context).firstNotNullOfOrNull { collection ->
            collection.findGroup(packId)?.name
        }
    }
}
