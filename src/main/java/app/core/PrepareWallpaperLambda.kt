/*
 * Gets a previewed catalog wallpaper ready to apply: its image is downloaded into the wallpaper
 * folder unless it is a bundled asset or already kept. The result tells whether it is ready.
 */
package app.core

import android.content.Context
import kotlinx.coroutines.CoroutineScope

class PrepareWallpaperLambda(
    private val context: Context,
    private val source: PreviewWallpaperSource,
) : suspend CoroutineScope.() -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean =
        CatalogHelper.downloadWallpaper(context, source.wallpaper)
}
