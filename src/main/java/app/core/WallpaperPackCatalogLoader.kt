/*
 * Loads wallpaper pack catalogs from an HTTPS endpoint derived from the API base URL, keeping a
 * copy under files/wallpaper-packs/catalogs. It returns the saved catalogs when the URL is not
 * HTTPS, when a fresh saved copy exists, or when nothing can be fetched. Otherwise it fetches the
 * index, then each listed pack in order. For any pack whose fetch or parse fails, it uses that
 * pack's saved JSON, provided the base URL is unchanged. After at least one pack succeeds it saves
 * the new JSON, base.txt and a rebuilt index, deletes other .json files, and clears
 * WallpaperPacks.cachedCatalog.
 */
package app.core

import android.content.Context
import android.util.Log
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

/**
 * A forceRefresh of true skips only the three-hour freshness check; fallback to saved packs still
 * applies.
 */
internal class WallpaperPackCatalogLoader(
    private val context: Context,
    private val forceRefresh: Boolean,
) {
    suspend fun load(scope: CoroutineScope): CatalogResult {
        val catalogsDirectory = File(File(context.filesDir, "wallpaper-packs"), "catalogs")
        val indexFile = File(catalogsDirectory, "index.json")
        val baseUrl = StringUtils.trimTrailing(
            StringUtils.trimTrailing(
                ApiClient.errorMatcher.forContext(context).getBaseUrl(),
                '/',
            ) + "/assets",
            '/',
        ) + "/packs"
        val baseUrlOrNull = if (StringUtil.startsWith(baseUrl, "https://", false)) {
            baseUrl
        } else {
            null
        }
        // The saved base is read before the HTTPS check so it can later decide both freshness and
        // whether saved pack refs may be reused.
        val cachedBase = WallpaperPacks.readTextOrNull(File(catalogsDirectory, "base.txt"))?.trim()?.toString()
        if (baseUrlOrNull == null) {
            return CatalogResult(WallpaperPacks.loadCatalogs(context))
        }

        // A saved catalog for the same base URL is reused for 3 hours unless a refresh is forced.
        val fresh = !forceRefresh &&
            baseUrl == cachedBase &&
            indexFile.exists() &&
            System.currentTimeMillis() - indexFile.lastModified() < 10800000L
        if (fresh) {
            val cached = WallpaperPacks.loadCatalogs(context)
            // An empty saved catalog list falls through to a network fetch instead of returning
            // nothing.
            if (cached.isNotEmpty()) {
                return CatalogResult(
                    collections = cached,
                    emptyOrNull = false,
                    fromCacheIds = (CatalogParser.parsePackRefs(
                        WallpaperPacks.readTextOrNull(indexFile),
                    ) as List<PackRef>?).orEmpty().map { it.collectionId }.toSet(),
                )
            }
        }

        // A failed index fetch becomes null and leads to the saved-catalog return below, while a
        // CancellationException is rethrown so cancellation is neither logged nor swallowed.
        val indexJson = try {
            val relativePath = ListUtils.joinChars(
                StringUtils.split("index.json", CharArray(0), 6),
                "/",
                null,
                null,
                TaskDispatcher(0),
                30,
            )
            WallpaperPacks.fetchJsonToFile(
                context = context,
                str = StringUtils.trimTrailing(baseUrlOrNull, '/') + "/" + relativePath,
            )
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (cause: Throwable) {
            Log.w("WallpaperPacks", "index: " + cause.message)
            null
        }

        val packs = (CatalogParser.parsePackRefs(indexJson) as List<PackRef>?) ?: return CatalogResult(
            WallpaperPacks.loadCatalogs(context),
        )
        val packIds = packs.map { it.collectionId }.toSet()
        // An index that parses to an empty list is treated as authoritative: the base and an empty
        // index are saved, every other pack file is deleted, and an empty result is returned.
        if (packs.isEmpty()) {
            try {
                catalogsDirectory.mkdirs()
                WallpaperPacks.readAtomically(File(catalogsDirectory, "base.txt"), baseUrlOrNull)
                WallpaperPacks.readAtomically(
                    indexFile,
                    WallpaperPacks.toJson(emptyList()),
                )
                catalogsDirectory.listFiles()
                    ?.filter { it.name.endsWith(".json") && !(it.name == "index.json") }
                    ?.forEach { stale -> stale.delete() }
            } catch (cause: IOException) {
                Log.w("WallpaperPacks", "catalog save: " + cause.message)
            } finally {
                // Runs even when saving throws an IOException, so the in-memory catalog is always
                // dropped once the disk may have changed.
                WallpaperPacks.cachedCatalog = null
            }
            return CatalogResult(emptyList(), emptyOrNull = false, fromCacheIds = emptySet())
        }

        // Previously saved packs are only reused while the base URL is unchanged.
        val cachedPacks = if (AppHelpers2.equalsNullSafe(baseUrlOrNull, cachedBase)) {
            (CatalogParser.parsePackRefs(
                WallpaperPacks.readTextOrNull(indexFile),
            ) as List<PackRef>?) ?: emptyList()
        } else {
            emptyList()
        }
        // Holds JSON only for packs that fetched and parsed successfully; nothing is saved until
        // the loop ends.
        val pendingWrites = HashMap<String, String>()
        val successfulCollections = ArrayList<WallpaperCollection>()
        for (pack in packs) {
            // Checks for cancellation before each pack so a cancelled scope stops between network
            // requests.
            scope.coroutineContext.ensureActive()
            val fetchedJson = try {
                WallpaperPacks.fetchJsonToFile(
                    context = context,
                    str = buildString {
                        append(StringUtils.trimTrailing(baseUrlOrNull, '/'))
                        // A pack with an empty catalog path is fetched from the bare base URL.
                        if (pack.catalog.length != 0) {
                            append("/")
                            append(
                                ListUtils.joinChars(
                                    StringUtils.split(pack.catalog, CharArray(0), 6),
                                    "/",
                                    null,
                                    null,
                                    TaskDispatcher(0),
                                    30,
                                ),
                            )
                        }
                    },
                )
            } catch (cancellation: CancellationException) {
                throw cancellation
            } catch (cause: Throwable) {
                Log.w("WallpaperPacks", pack.collectionId + ": " + cause.message)
                null
            }

            val parsedCatalog = CatalogParser.parseCatalog(
                fetchedJson,
                pack,
                baseUrlOrNull,
            )
            if (parsedCatalog.problems.isNotEmpty()) {
                Log.w("WallpaperPacks", pack.collectionId + ": " + ListUtils.truncated(parsedCatalog.problems, 5))
            }

            // On failure fall back to the last saved catalog of this pack.
            val validCollection = if (parsedCatalog.collection == null) {
                val fallbackPack = cachedPacks.find { it.collectionId == pack.collectionId }
                if (fallbackPack == null) {
                    null
                } else {
                    CatalogParser.parseCatalog(
                        WallpaperPacks.readTextOrNull(File(catalogsDirectory, fallbackPack.collectionId + ".json")),
                        fallbackPack,
                        baseUrlOrNull,
                    ).collection
                }
            } else {
                pendingWrites[pack.collectionId] = AppHelpers2.requireNonNull<String>(fetchedJson)
                parsedCatalog.collection
            }
            if (validCollection != null) {
                successfulCollections.add(validCollection)
            }
        }

        // When no pack produced a collection, the saved files stay untouched and the saved
        // catalogs are returned.
        if (successfulCollections.isEmpty()) {
            return CatalogResult(WallpaperPacks.loadCatalogs(context))
        }

        // Each pack keeps its new ref only if its JSON is about to be saved; otherwise it keeps
        // the saved ref that matches the old file on disk. Packs with no collection are dropped.
        // For example, with A fetched, B failing but saved, and C failing with nothing saved, the
        // result is [A new, B saved].
        val effectivePacks = packs.map { pack ->
            if (pendingWrites.containsKey(pack.collectionId)) {
                pack
            } else {
                cachedPacks.find { it.collectionId == pack.collectionId } ?: pack
            }
        }.filter { pack -> successfulCollections.any { it.id == pack.collectionId } }

        try {
            catalogsDirectory.mkdirs()
            for ((packId, json) in pendingWrites) {
                WallpaperPacks.readAtomically(File(catalogsDirectory, packId + ".json"), json)
            }
            WallpaperPacks.readAtomically(File(catalogsDirectory, "base.txt"), baseUrlOrNull)
            WallpaperPacks.readAtomically(indexFile, WallpaperPacks.toJson(effectivePacks))
            // The new index and every kept pack file are exempt from deletion; any other .json
            // file, such as one for a pack that was removed, is deleted.
            val expectedFiles = PhoneSetHelper.withElement(
                effectivePacks.map { pack -> pack.collectionId + ".json" }.toSet(),
                "index.json",
            )
            catalogsDirectory.listFiles()
                ?.filter { it.name.endsWith(".json") && !expectedFiles.contains(it.name) }
                ?.forEach { stale -> stale.delete() }
        } catch (cause: IOException) {
            Log.w("WallpaperPacks", "catalog save: " + cause.message)
        } finally {
            WallpaperPacks.cachedCatalog = null
        }

        // fromCacheIds lists every pack ID in the fetched index, including packs whose collection
        // came from the saved copy.
        return CatalogResult(successfulCollections, emptyOrNull = false, fromCacheIds = packIds)
    }
}
