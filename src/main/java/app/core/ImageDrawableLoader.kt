/*
 * The lookup runs on the IO dispatcher, and the view is set only after it returns, back on the
 * caller's dispatcher, which must be the main thread.
 */
package app.core

import android.content.Context
import android.widget.ImageView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the drawable for [app] on the IO dispatcher and shows it in [view].
 */
suspend fun loadImageDrawable(view: ImageView, context: Context, app: AppInfo3) {
    view.setImageDrawable(
        withContext(Dispatchers.IO) { PlaybackPipeline.load(app).resolve(context) }
    )
}

/** The same load as a block that KidsHomeFragment launches on its lifecycle scope. */
class ImageDrawableLoader(private val view: ImageView, private val context: Context, private val app: AppInfo3) :
    suspend CoroutineScope.() -> kotlin.Unit {
    override suspend fun invoke(scope: CoroutineScope) = loadImageDrawable(view, context, app)
}
