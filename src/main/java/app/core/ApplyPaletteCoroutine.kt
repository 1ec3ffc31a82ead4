/*
 * Loads a bitmap for the source on the Default dispatcher. Back in the caller's context, it passes
 * the bitmap to the permission launcher's provider lookup, or sets a theme-built background when
 * loading returns null.
 */
package app.core

import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tss.t.tslauncher.ui.main.MainActivity

internal suspend fun MainActivity.applyPalette(source: ImageSource, width: Int, height: Int, allowRecycle: Boolean) {
    val bitmap: Bitmap? = withContext(Dispatchers.Default) {
        BitmapLoader.load(this@applyPalette, source, width, height, allowRecycle)
    }
    if (bitmap != null) {
        permissionLauncher.findProvider(bitmap)
    } else {
        setBackgroundDrawable(ThemeProvider.current(this).createBackgroundDrawable())
    }
}
