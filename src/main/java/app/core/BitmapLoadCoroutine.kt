/*
 * Loads one standby scene image for a StandbyView: the cached WebP of the key is decoded on the IO
 * dispatcher, downsampled toward the requested size, and the bitmap is handed to the listener back
 * in the view's scope. A key whose file isn't cached yet, or doesn't decode, hands nothing on.
 */
package app.core

import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

class BitmapLoadCoroutine(
    private val box: ValueBox,
    private val view: StandbyView,
    private val listener: Mapper,
    private val key: CacheKey2,
    private val liteMode: Boolean,
    private val width: Int,
    private val height: Int,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> kotlin.Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val file = WebpUtils.cacheFile(view.context, key)
        val bitmap: Bitmap? = withContext(Dispatchers.IO) {
            if (file.isFile) WebpUtils.decodeSampled(width, height) { file.inputStream() } else null
        }
        if (bitmap != null) listener.map(bitmap)
    }
}
