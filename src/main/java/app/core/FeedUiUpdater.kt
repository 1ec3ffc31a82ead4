/*
 * Loads pending items off the main thread into the apps adapter. Then, in spotlight mode only, it
 * draws feed rows from the cached display feed and redraws them from a fresh load if that differs.
 */
package app.core

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class FeedUiUpdater(private val presenter: SpotlightFragment, private val context: Context) {
    suspend fun update() {
        // 加载应用列表
        val items = withContext(Dispatchers.IO) { loadPendingItems(presenter, context) }

        // 更新应用适配器
        val apps = presenter.appsAdapter
        // List equality skips a redundant notify when nothing changed.
        if (items != apps.data) {
            apps.data = items
            apps.notifyChanged()
        }

        // 加载Feed数据
        val repo = FeedRepository.getInstance(context)
        val resume = presenter.readMode() == DesktopScreenId.SPOTLIGHT
        val prev = if (resume) repo.loadCachedDisplayFeed() else null

        // 更新UI显示
        if (prev != null && prev.items.isNotEmpty()) SpotlightFragment.updateRows(presenter, snapshot = prev, limitToItems = items.isEmpty())
        // Binds the first item only when nothing is bound and the title is blank, so an existing
        // binding is kept.
        if (items.isNotEmpty() && presenter.currentItem == null && presenter.titleView?.text.isNullOrEmpty()) presenter.bindApp(items.first())
        if (items.isNotEmpty()) ModeStore.getInstance(context).clearPending(presenter.readMode())
        if (!presenter.isAttached) {
            presenter.isAttached = true
            presenter.postFocus(10)
        }
        if (presenter.readMode() != DesktopScreenId.SPOTLIGHT) return
        val fresh = FeedRepository.loadFeedAsync(repo)
        // Redraws when the keys differ or exactly one snapshot is null; for example, a null cached
        // feed and a non-null fresh one always redraw.
        if (fresh?.key != prev?.key || (fresh == null) != (prev == null)) {
            SpotlightFragment.updateRows(presenter, snapshot = fresh, limitToItems = items.isEmpty() && presenter.currentItem == null && fresh != null)
        }
    }
}
