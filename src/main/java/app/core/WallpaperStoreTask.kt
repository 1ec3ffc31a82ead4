/*
 * Loads the wallpaper store's catalog. query names the catalog on the wallpaper server (a path
 * under its assets, or a whole https address). The last catalog fetched is kept in the files
 * folder and reused for 3 hours unless refresh is set; a fetched catalog is laid over it with
 * CatalogUtils.mergeCatalogs. Gives null when no catalog can be had, so the store shows its local
 * wallpapers only.
 */
package app.core

import android.content.Context
import android.util.Log
import java.io.File
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class WallpaperStoreTask(
    private val context: Context,
    private val query: String,
    private val refresh: Boolean,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> WallpaperCatalog? {

    override suspend fun invoke(scope: CoroutineScope): WallpaperCatalog? {
        val serverUrl = StringUtils.trimTrailing(ApiClient.errorMatcher.getApiClient(context).getBaseUrl(), '/') + "/assets"
        val cacheFile = File(context.filesDir, "wallpaper-store.json")
        val cachedText = WallpaperPacks.readTextOrNull(cacheFile)
        val cached = CatalogUtils.parseCatalog(cachedText, serverUrl, true).takeIf { it !== WallpaperCatalog.EMPTY }
        if (!refresh && cached != null && System.currentTimeMillis() - cacheFile.lastModified() < 10800000L) {
            return cached
        }
        val url = if (query.startsWith("https://")) query else serverUrl + "/" + query.trimStart('/')
        val text = try {
            WallpaperPacks.fetchJsonToFile(context, url)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Log.w("WallpaperStore", "catalog: " + e.message)
            return cached
        }
        val fetched = CatalogUtils.parseCatalog(text, serverUrl, false)
        if (fetched === WallpaperCatalog.EMPTY) return cached
        try {
            cacheFile.writeText(text)
        } catch (e: java.io.IOException) {
            Log.w("WallpaperStore", "catalog save: " + e.message)
        }
        return if (cached != null) CatalogUtils.mergeCatalogs(cached, fetched) else fetched
    }
}
