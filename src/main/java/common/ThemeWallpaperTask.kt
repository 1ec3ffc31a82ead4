/*
 * Paints the chosen theme's background at the given size off the main thread, with the same
 * renderer as the theme previews, and puts it behind the home screen. Low-quality devices get a
 * 16-bit bitmap.
 */
package common

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import app.core.ThemeProvider
import app.core.WallpaperRenderUtils
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tss.t.tslauncher.ui.main.MainActivity

class ThemeWallpaperTask(
    private val activity: MainActivity,
    private val theme: String,
    private val width: Int,
    private val height: Int,
    private val lowQuality: Boolean,
    completion: Continuation<*>?,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val bitmap = withContext(Dispatchers.Default) {
            runCatching {
                val config = if (lowQuality) Bitmap.Config.RGB_565 else Bitmap.Config.ARGB_8888
                Bitmap.createBitmap(width, height, config).also {
                    WallpaperRenderUtils.drawBackground(Canvas(it), ThemeProvider.current(activity), width.toFloat(), height.toFloat())
                }
            }.getOrNull()
        } ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        MainActivity.setBackgroundDrawable(activity, BitmapDrawable(activity.resources, bitmap))
    }
}
