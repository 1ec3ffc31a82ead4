/*
 * Decodes an app icon on the IO dispatcher and sets it on the target ImageView if the view is
 * still bound to that entry.
 */
package app.core

import android.widget.ImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadImageViewLoader(target: ImageView, item: AppItem, request: TileFactory) {
    val drawable = withContext(Dispatchers.IO) { decodeAppIcon(request, item) }
    // A tag different from the entry key means the view was rebound during decoding, so the icon
    // is dropped.
    if (target.tag == item.info.packageName) {
        target.setImageDrawable(drawable)
    }
}
