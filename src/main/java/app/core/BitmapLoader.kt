/*
 * Decodes a bitmap on the IO dispatcher, then sets it on the image view; a null result leaves the
 * view unchanged.
 */
package app.core

import android.content.Context
import android.util.DisplayMetrics
import android.widget.ImageView

internal suspend inline fun Context.loadBitmap(displayMetrics: DisplayMetrics, imageView: ImageView) {
    val foregroundLock = IoDispatcher
    val kp = DecodeBitmapBlock(this, displayMetrics, null)
    val invoke = Coroutines.withContext(foregroundLock, kp)
    invoke?.let {
        imageView.setImageBitmap(it as android.graphics.Bitmap)
    }
}
