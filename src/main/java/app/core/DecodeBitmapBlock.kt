/*
 * Draws (or reads from its cache) the launcher's wallpaper at the display's size, for an image
 * view; null when it cannot be had.
 */
package app.core

import android.content.Context
import android.graphics.Bitmap
import android.util.DisplayMetrics
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class DecodeBitmapBlock(
    private val context: Context,
    private val metrics: DisplayMetrics,
    completion: Continuation<*>?,
) : suspend CoroutineScope.() -> Bitmap? {
    override suspend fun invoke(scope: CoroutineScope): Bitmap? =
        ChannelHelper.PRIMARY.loadWallpaper(context, metrics.widthPixels, metrics.heightPixels)
}
