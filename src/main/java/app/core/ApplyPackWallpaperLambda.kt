/*
 * Applies a downloaded pack wallpaper from the store: the pack is copied into the applied folder
 * and saved as the wallpaper unless a newer apply request (wallpaperId is the request's ticket)
 * took over. variantId names the chosen colour variant; the result tells whether it was applied.
 */
package app.core

import android.content.Context
import kotlinx.coroutines.CoroutineScope

class ApplyPackWallpaperLambda(
    private val context: Context,
    private val wallpaperId: Long,
    private val catalog: WallpaperCollection,
    private val source: PackItemKey,
    private val variantId: String?,
    private val pack: Any,
) : suspend CoroutineScope.() -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean =
        WallpaperPacks.applyPack(context, wallpaperId, catalog, source.item, variantId, pack as Pack, false)
}
