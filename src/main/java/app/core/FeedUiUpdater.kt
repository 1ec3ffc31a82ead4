/*
 * Loads pending items off the main thread into the apps adapter. Then, in spotlight mode only, it
 * draws feed rows from the cached display feed and redraws them from a fresh load if that differs.
 */
package app.core

import android.content.Context
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class FeedUiUpdater(
    private val presenter: SpotlightFragment,
    private val context: Context,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : (CoroutineScope, Continuation<kotlin.Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, completion: Continuation<kotlin.Unit>): Any? =
        suspend { update() }.startCoroutineUninterceptedOrReturn(completion)

    suspend fun update() {
        // 加载应用列表
        val items = withContext(Dispatchers.IO) {
            @Suppress("UNCHECKED_CAST")
            AppHelper.orderByRecent(context, AppHelper.getLaunchableApps(context)) as List<AppInfo3>
        }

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
        if (prev != null && prev.items.isNotEmpty()) SpotlightFragment.updateRows(presenter, prev, items.isEmpty())
        // Binds the first item only when nothing is bound and the title is blank, so an existing
        // binding is kept.
        if (items.isNotEmpty() && presenter.currentItem == null && presenter.titleView?.text.isNullOrEmpty()) presenter.bindApp(items.first())
        if (items.isNotEmpty()) ModeStore.getInstance(context).clearPending(presenter.readMode())
        if (!presenter.isAttached) {
            presenter.isAttached = true
            presenter.postFocus(10)
        }
        if (presenter.readMode() != DesktopScreenId.SPOTLIGHT) return
        val fresh = repo.loadFeedAsync()
        // Redraws when the keys differ or exactly one snapshot is null; for example, a null cached
        // feed and a non-null fresh one always redraw.
        if (fresh?.version != prev?.version || (fresh == null) != (prev == null)) {
            SpotlightFragment.updateRows(presenter, fresh, items.isEmpty() && presenter.currentItem == null && fresh != null)
        }
    }
}
