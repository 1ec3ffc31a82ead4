/*
 * Puts the galaxy wallpaper at the given size behind the home screen, drawn (or read from its
 * cache) by ChannelHelper off the main thread, and turns the animated overlay on. The second form
 * loads it into an ImageView at the display's size instead.
 */
package common

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.util.DisplayMetrics
import android.widget.ImageView
import app.core.ChannelHelper
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tss.t.tslauncher.ui.main.MainActivity

class GalaxyWallpaperTask private constructor(
    private val context: Context,
    private val width: Int,
    private val height: Int,
    private val activity: MainActivity?,
    private val image: ImageView?,
) : suspend CoroutineScope.() -> Unit {

    constructor(activity: MainActivity, width: Int, height: Int, completion: Continuation<*>?) :
        this(activity, width, height, activity, null)

    constructor(context: Context, metrics: DisplayMetrics, image: ImageView, completion: Continuation<*>?) :
        this(context, metrics.widthPixels, metrics.heightPixels, null, image)

    override suspend fun invoke(scope: CoroutineScope) {
        val bitmap = withContext(Dispatchers.IO) { ChannelHelper.PRIMARY.loadWallpaper(context, width, height) } ?: return
        if (activity != null) {
            if (activity.isFinishing || activity.isDestroyed) return
            MainActivity.setBackgroundDrawable(activity, BitmapDrawable(activity.resources, bitmap))
            activity.setDimOverlay(true)
        } else {
            image?.setImageBitmap(bitmap)
        }
    }
}
