/*
 * Refreshes the wallpaper pack catalogs from the server on the IO dispatcher; the saved catalogs
 * are then what the gallery's suggestions are built from. A catalog saved less than three hours ago
 * is kept as it is.
 */
package app.core

import android.content.Context
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GalleryRefreshTask(
    private val context: Context,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend CoroutineScope.() -> kotlin.Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO) { WallpaperPackCatalogLoader(context, false).load(this) }
    }
}
