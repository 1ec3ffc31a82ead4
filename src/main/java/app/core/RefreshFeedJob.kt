/*
 * Fetches a fresh feed for the dock home screen and, when one arrives while the same hero stack
 * is still shown, keeps it as the layout data and rebuilds the feed rows from it.
 */
package app.core

import android.widget.FrameLayout
import kotlinx.coroutines.CoroutineScope

class RefreshFeedJob(
    private val repository: FeedRepository,
    private val fragment: DockHomeFragment,
    private val heroStack: FrameLayout,
) : suspend CoroutineScope.() -> kotlin.Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val snapshot = repository.loadFeedAsync() ?: return
        if (fragment.heroContainer !== heroStack) return
        fragment.layoutData = snapshot
        fragment.buildRows(snapshot)
    }
}
