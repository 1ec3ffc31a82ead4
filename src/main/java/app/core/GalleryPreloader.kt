/*
 * Returns an empty list unless photos are requested or the source is the gallery. When online, it
 * first runs a gallery refresh capped at 6000 ms, then builds suggestions.
 */
package app.core

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeoutOrNull

class GalleryPreloader(private val types: Set<FeedSection>, private val source: Layout2, private val settings: StudioSnapshot, private val context: Context) {
    suspend fun load(): Any? {
        if (!types.contains(FeedSection.PHOTOS) && source != Layout2.GALLERY) return emptyList<Any>()
        if (settings.online) withTimeoutOrNull(6000L, GalleryRefreshTask(context, null) as suspend CoroutineScope.() -> Any?)
        return CommonUtils2.buildSuggestions(context, source, settings.online)
    }
}
