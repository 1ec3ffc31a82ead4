/*
 * The lookup runs on the IO dispatcher, and the view is set only after it returns, back on the
 * caller's dispatcher, which must be the main thread.
 */
package app.core

import android.content.Context
import android.widget.ImageView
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
