/*
 * Loads the picture a wallpaper preview slot shows: for a pack wallpaper, the file of the chosen
 * colour preset (the slot's label, or the default preset), else the wallpaper's own files, taken
 * from its collection's server and decoded at most at the requested size. A slot that isn't a
 * pack wallpaper, or a failed load, gives null.
 */
package app.core

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class ThumbnailLoader(
    private val context: Context,
    private val slot: NotificationItemHolder,
    private val width: Int,
    private val height: Int,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Bitmap? {

    override suspend fun invoke(scope: CoroutineScope): Bitmap? {
        val key = (slot.owner as Any?) as? PackItemKey ?: return null
        val collection = WallpaperPacks.loadCatalogs(context).firstOrNull { it.id == key.collectionId } ?: return null
        val files = key.item.findPack(slot.label)?.files ?: ((key.item.files as Any?) as? WallpaperFiles) ?: return null
        val file = files.qhd ?: files.thumb ?: return null
        val url = AssetUrls.toFileUrl(collection.buildItemUrl(file))
        return try {
            Glide.with(context).asBitmap().load(url).submit(width, height).get()
        } catch (e: Exception) {
            null
        }
    }
}
