/*
 * Fetches a bitmap on the Default dispatcher, then hands it to the drawable.
 */
package app.core

import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers

suspend fun loadBitmap(bitmapCallback: ImageCornerDrawable) {
    // The safe fetch is SafeFetchCoroutine: the rendered bitmap, or null when rendering failed.
    val bitmap = Coroutines.withContext(Dispatchers.Default, SafeFetchCoroutine(2, null)) as Bitmap?
    bitmapCallback.setBitmap(bitmap)
}
