/*
 * Loads a bitmap for the source on the Default dispatcher. Back in the caller's context, it shows
 * the bitmap as the activity's background, or sets a theme-built background when loading returns
 * null.
 */
package app.core

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tss.t.tslauncher.ui.main.MainActivity

internal suspend fun MainActivity.applyPalette(source: ImageSource, width: Int, height: Int, allowRecycle: Boolean) {
    val bitmap: Bitmap? = withContext(Dispatchers.Default) {
        WallpaperRenderUtils.loadOrRenderWallpaper(this@applyPalette, source, width, height, allowRecycle)
    }
    if (bitmap != null) {
        MainActivity.setBackgroundDrawable(this, BitmapDrawable(resources, bitmap))
    } else {
        MainActivity.setBackgroundDrawable(this, ThemeProvider.current(this).createBackgroundDrawable())
    }
}
