/*
 * Loads the picture of the store activity's current preview, as ThumbnailLoader does for a slot;
 * null when no preview is open or nothing loads.
 */
package app.core

import android.content.Context
import android.graphics.Bitmap
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import tss.t.tslauncher.ui.wallpapers.WallpaperStoreActivity

class LoadBitmapCoroutine(
    private val context: Context,
    private val width: Int,
    private val height: Int,
    private val activity: WallpaperStoreActivity,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Bitmap? {

    override suspend fun invoke(scope: CoroutineScope): Bitmap? {
        val holder = activity.currentPreview ?: return null
        return ThumbnailLoader(context, holder, width, height, null).invoke(scope)
    }
}
