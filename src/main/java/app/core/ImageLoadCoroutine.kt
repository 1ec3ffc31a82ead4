/*
 * Loads a drawable for the request on the IO dispatcher, then sets it on imageView back in the
 * caller's context.
 */
package app.core

import android.content.Context
import android.widget.ImageView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun imageLoadCoroutine(imageView: ImageView, context: Context, request: AppInfo3) {
            val drawable = withContext(Dispatchers.IO) {
                PlaybackPipeline.load(request).resolve(context)
            }
            imageView.setImageDrawable(drawable)
        }

/** The same load as a block that KidsHomeFragment launches on its lifecycle scope. */
class ImageLoadCoroutine(private val imageView: ImageView, private val context: Context, private val request: AppInfo3) :
    suspend CoroutineScope.() -> kotlin.Unit {
    override suspend fun invoke(scope: CoroutineScope) = imageLoadCoroutine(imageView, context, request)
}
