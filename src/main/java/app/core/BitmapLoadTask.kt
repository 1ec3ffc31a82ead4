/*
 * Decodes the first frame on the Default dispatcher, then hands the bitmap to the target drawable.
 */
package app.core

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadBitmapInto(
    target: ImageCornerDrawable,
    context: Context,
) {
    val bitmap = withContext(Dispatchers.Default) {
        BitmapUtils.loadFirstFrame(context)
    }
    target.setBitmap(bitmap)
}
