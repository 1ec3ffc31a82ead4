/*
 * Decodes a wallpaper preview for the activity's active slot: the file of the colour preset named
 * by url (the wallpaper's own files when it names none), taken from the collection's server and
 * decoded at most at the requested size. Gives the preset and the bitmap as a pair; a slot that
 * isn't a pack wallpaper, or a wallpaper without a file, fails the load.
 */
package app.core

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import tss.t.tslauncher.ui.wallpapers.WallpaperStoreActivity

class WallpaperDecodeJob(
    private val context: Context,
    private val collection: WallpaperCollection,
    @Suppress("UNUSED_PARAMETER") requestKey: FontCache,
    private val url: String,
    private val activity: WallpaperStoreActivity,
    private val width: Int,
    private val height: Int,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Pair<Any?, Bitmap> {

    override suspend fun invoke(scope: CoroutineScope): Pair<Any?, Bitmap> {
        val key = (activity.activeHolder?.owner as Any?) as? PackItemKey
            ?: throw IllegalStateException("not a pack wallpaper")
        val preset = key.item.findPack(url)
        val files = preset?.files ?: ((key.item.files as Any?) as? WallpaperFiles)
            ?: throw IllegalStateException("no files for $url")
        val file = files.qhd ?: files.thumb ?: throw IllegalStateException("no file for $url")
        val bitmap = Glide.with(context).asBitmap()
            .load(AssetUrls.toFileUrl(collection.buildItemUrl(file)))
            .submit(width, height).get()
        return Pair(preset, bitmap)
    }
}
