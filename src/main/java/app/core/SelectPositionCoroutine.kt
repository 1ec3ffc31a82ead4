/*
 * Loads the recommendation rows, then selects the first row whose id equals targetId. It does
 * this only when that row is not already selected, and scrolls smoothly only when a row owner
 * exists and no move is in progress.
 */
package app.core

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.Row

internal suspend fun selectPosition(owner: HomeFragment, items: ArrayObjectAdapter, targetId: Long) {
    val rows = items.unmodifiableList<Any>()
    owner.loadRecommendationRows()
    rows.indices
        .firstOrNull { index ->
            (rows[index] as? Row)?.id == targetId
        }?.let { foundIndex ->
            if (owner.selectedPosition != foundIndex) {
                owner.selectedPosition = foundIndex
                if (owner.verticalGridView != null && owner.movingItem == null) {
                    owner.verticalGridView?.setSelectedPositionSmooth(foundIndex)
                }
            }
        }
}
