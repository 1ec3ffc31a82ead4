/*
 * Refreshes FocusController in two stages. First it reads a studio snapshot on the IO dispatcher
 * and applies it. Then, unless the layout has no sections and isn't GALLERY, it loads and applies
 * a feed for that layout. Every path ends by clearing the STUDIO pending selection.
 */
package app.core

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/**
 * Reloads the studio snapshot, then reloads the feed for the current layout, and
 * clears the pending studio selection when done.
 */
internal suspend fun FocusController.LayoutRefresher(context: Context) {
    val baseSnapshot = withContext(Dispatchers.IO) {
        AppCategoryLoader(context)()
    }

    // While already rendered, carry the current snapshot's data over to the new one: its apps,
    // saved lists and settings (mask 0xC00 keeps lists and values) with the new content.
    val safeBase = if (rendered) StudioSnapshot.copy(
        layoutData,
        baseSnapshot.photos,
        baseSnapshot.feed,
        baseSnapshot.continueWatching,
        baseSnapshot.live,
        baseSnapshot.weather,
        baseSnapshot.channelRows,
        null,
        null,
        0xC00
    ) else baseSnapshot

    renderLayout(safeBase, false, null)
    // The layout is read after the first snapshot has been applied, and the feed is loaded for
    // that value.
    val keepLayout = layout

    // Example: a layout whose enabledSections() is empty and which isn't GALLERY returns here, so only
    // the first snapshot is applied.
    if (keepLayout.enabledSections().isEmpty() && keepLayout !== Layout2.GALLERY) {
        ModeStore.getInstance(context).clearPending(DesktopScreenId.STUDIO)
        return
    }

    // The feed is loaded from the freshly read snapshot, not the merged one.
    val refreshed = coroutineScope {
        with(FeedLoader(context, keepLayout, baseSnapshot)) { load() }
    }

    renderLayout(refreshed, false, null)
    ModeStore.getInstance(context).clearPending(DesktopScreenId.STUDIO)
}
