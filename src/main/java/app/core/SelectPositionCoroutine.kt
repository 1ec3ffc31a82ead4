/*
 * Loads the recommendation rows, then selects the first bX row whose l() equals targetId. It does
 * this only when that row is not already selected, and scrolls smoothly only when a row owner
 * exists and no move is in progress.
 */
package app.core

import androidx.leanback.widget.ArrayObjectAdapter
import app.core.bX

internal suspend fun selectPosition(owner: HomeFragment, items: ArrayObjectAdapter, targetId: Long) {
    val rows = items.unmodifiableList<Any>()
    owner.loadRecommendationRows()
    rows.indices
        .firstOrNull { index ->
            (rows[index] as? bX)?.l() == targetId
        }?.let { foundIndex ->
            if (owner.selectedIndex != foundIndex) {
                owner.selectedIndex = foundIndex
                if (owner.rowOwner != null && !owner.moveState.isMoving) {
                    owner.rowOwner?.setSelectedPositionSmooth(foundIndex)
                }
            }
        }
}
