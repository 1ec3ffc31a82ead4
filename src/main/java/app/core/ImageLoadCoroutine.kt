/*
 * Loads a drawable for the request on the IO dispatcher, then sets it on imageView back in the
 * caller's context.
 */
package app.core

import android.content.Context
import android.widget.ImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun imageLoadCoroutine(imageView: ImageView, context: Context, request: AppInfo3) {
            val drawable = withContext(Dispatchers.IO) {
                loadImageDrawable(context, request)
            }
            imageView.setImageDrawable(drawable)
        }
