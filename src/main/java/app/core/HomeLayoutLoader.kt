/*
 * Loads the studio snapshot on IO and stores it as policy with a learned gallery feed. It then
 * previews the focused item, if there is one.
 */
package app.core

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tss.t.tslauncher.ui.studio.HomeLayoutPickerActivity

internal suspend fun HomeLayoutPickerActivity.launchHomeLayoutLoader() {
    val snapshot = withContext(Dispatchers.IO) { loadStudioSnapshot(this@launchHomeLayoutLoader) }
    policy = snapshot
    // Replaces only the feed and keeps the rest of the snapshot.
    policy = policy.copy(
        feed = buildLearnedFeed(applicationContext, Layout2.GALLERY, false),
    )
    focusedItem()?.let { showPreview(it) }
}
