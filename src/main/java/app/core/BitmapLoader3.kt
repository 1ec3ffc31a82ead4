/*
 * Fetches a bitmap on the Default dispatcher, then hands it to the drawable.
 */
package app.core

import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadBitmap(bitmapCallback: ImageCornerDrawable) {
    val bitmap: Bitmap = withContext(Dispatchers.Default) {
        safeFetch()
    }
    bitmapCallback.setBitmap(bitmap)
}
