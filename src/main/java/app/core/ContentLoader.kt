/*
 * Reloads feed data in a coroutine and refreshes the home fragment's hero area and rows. The
 * result is applied only when the fragment still uses the hero container captured at construction
 * and the snapshot's id, or whether a snapshot exists at all, has changed. The item shown before
 * the reload is looked up again in the rebuilt hero list.
 */
package app.core

import android.widget.FrameLayout
import kotlinx.coroutines.CoroutineScope

class ContentLoader(
    @JvmField val host: FeedRepository,
    @JvmField val navigator: DockHomeFragment,
    @JvmField val container: FrameLayout,
) : suspend (CoroutineScope) -> kotlin.Unit {

    // Reloads the feed and rebuilds the hero items, keeping the current item selected when it is still there.
    override suspend fun invoke(p1: CoroutineScope) {
        // The load finishes before the container check, so a load that completes after the hero
        // container was replaced is dropped.
        val e = host.loadFeedAsync()
        if (navigator.heroContainer == container) {
            val s = e?.version
            val w = navigator.layoutData
            // For example, two null snapshots compare equal here and nothing is rebuilt, while a
            // new snapshot with a different id triggers a rebuild.
            if (
                s != w?.version ||
                ((e == null) != (navigator.layoutData == null))
            ) {
                val x = navigator.heroItems
                // The hero item shown before the rebuild, or null when pageIndex is out of range.
                val sm1 = ListUtils.getOrNull(navigator.pageIndex, x) as HeroItem?
                navigator.layoutData = e
                navigator.heroItems = navigator.buildHeroItems()
                val wIterator = navigator.heroItems.iterator()
                var i2 = 0
                while (true) {
                    if (!wIterator.hasNext()) {
                        i2 = -1
                        break
                    }
                    val sm2 = wIterator.next() as HeroItem
                    val sameKey =
                        if (sm2 is ContentCard && sm1 is ContentCard) {
                            sm2.card.id == sm1.card.id
                        } else if (sm2 is ActionItem && sm1 is ActionItem) {
                            sm2.app.id == sm1.app.id
                        } else {
                            false
                        }
                    if (sameKey) break
                    i2++
                }
                // A match is found by content id or action id. It keeps the user on the same item
                // at its new index, so an item that moved from 2 to 4 sets pageIndex to 4; with no
                // match, paging restarts at 0 and the hero is rebound.
                if (i2 >= 0) {
                    navigator.pageIndex = i2
                    navigator.handler.removeCallbacks(navigator.autoAdvanceTask)
                    navigator.handler.postDelayed(navigator.autoAdvanceTask, navigator.currentDelay())
                } else {
                    navigator.pageIndex = 0
                    navigator.bindHero()
                }
                navigator.buildRows(e)
            }
        }
    }
}
